/*
 * Handles the answer to a trimmer save prompt. If p1 is true, it updates media metadata for the
 * file under the given name plus ".mp3". Otherwise it clears the save-loading flag and posts a UI
 * task.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class MusicTrimmerSaveCallback(private val file: File, private val name: String, private val activity: MusicTrimmerActivity) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Boolean, or the cast throws; p2 is never read.
        val p1 = p1 as Boolean
        if (p1) {
             MediaManager.updateMediaMetadata(
                file.path,
                "$name.mp3",
                callback = TrimmerCallback(activity, 7)
            )
        } else {
            activity.showSaveLoading.value = false
            activity.runOnUiThread(ActivityUiTask(activity, 3))
        }
        return Unit
    }
}
