/*
 * Saves a renamed copy of the activity's current audio file through MediaManager with saveAsCopy
 * set to true. When the save callback fires, it shows a success toast and hides the loading
 * dialog. Nothing happens if there is no data or path.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.MediaManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File

class AudioPlayerOnSaveMusic(
    private val activity: AudioPlayerActivity,
    private val name: String,
    private val ext: String,
) {
    operator fun invoke() {
        activity.data?.path?.let { path ->
            val srcFile = File(path)
            // For example, name "song" and ext "mp3" give "song.mp3".
            val newName = "$name.$ext"
            MediaManager.updateMediaMetadata(
                file = srcFile,
                fileName = newName,
                saveAsCopy = true,
                callback = {
                    ToastUtils.show(R.string.save_success)
                    activity.progressShowing.value = false
                }
            )
        }
    }

}
