/*
 * Handles the last two steps of an export. Id 0 stores a new callback with id 1 on the
 * VideoAdConfig it receives. Id 1 takes a Boolean: true turns loading on, points savePath at a
 * temp file named fileName plus ".mp3" and runs exportAudio on the IO dispatcher; false turns
 * loading off.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.utils.getTempMusicFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VolumeExportCallback(val activity: VolumeAdjustActivity, val fileName: String, val actionId: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        with(activity) {
            when (actionId) {
                0 -> {
                    (arg as ActionRegistry.VideoAdConfig).action = VolumeExportCallback(activity, fileName, 1)
                }
                else -> {
                    // arg must be a Boolean, or the cast throws.
                    if (arg as Boolean) {
                        loadingState.value = true
                        // savePath is set before the coroutine starts, so exportAudio reads the
                        // new path.
                        savePath = getTempMusicFile("$fileName.mp3").path
                        lifecycleScope.launch(Dispatchers.IO) { activity.exportAudio() }
                    } else {
                        loadingState.value = false
                    }
                }
            }
        }
    }
}
