/*
 * Runs the export step for a chosen file name once the ad model grants it. A type-0 instance
 * installs a type-1 instance on the ActionModel. When that one receives true, it marks export as
 * running, sets the save path and calls exportAudio on Dispatchers.IO.
 */
package com.garvovex.quick.edit.music.ui.activity

import ads.ActionModel
import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.utils.getTempMusicFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Type 0 installs the export action on the ad model; other types run the export once it is granted. */
class ExportNameAction(val activity: AudioFadeActivity, val exportName: String, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val currentActionModel = p1 as ActionModel

                currentActionModel.exportAction = ExportNameAction(activity, exportName, 1)
                Unit
            }

            else -> {
                val granted = p1 as Boolean

                if (granted) {
                    activity.isExporting.value = true
                    // savePath is set before the IO launch because the export listener reads it
                    // when compiling finishes; a name of "song" gives "song.mp3".
                    activity.savePath =
                        getTempMusicFile("$exportName.mp3").path
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.exportAudio()
                    }
                } else {
                    activity.isExporting.value = false
                }
            }
        }
    }
}
