package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.utils.MusicFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeedPitchChangeCallback(
    private val activity: SpeedPitchActivity,
    private val name: String,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
         when (mode) {
            0 -> {
                // Mode 0 only swaps the config's action for a mode-1 copy carrying the same name.
                p1 as ActionRegistry.ActionConfig
                // Use mode=1
                 p1.action = SpeedPitchChangeCallback(activity, name, 1)
            }
            else -> {
                // true starts an export to a temp file named after name ("a" gives "a.mp3"); false
                // only clears the saving flag.
                if (p1 as Boolean) {
                    activity.isSaving.value = true
                    val savePath = MusicFileUtils.getTempMusicFile("$name.mp3").path
                    // This is set before the IO job launches, because the export callback reads it
                    // later.
                    activity.savePath = savePath
                    activity.lifecycleScope.launch(
                         Dispatchers.IO,
                         block = { activity.exportAudio() }
                    )
                } else {
                    activity.isSaving.value = false
                }
            }
        }
        return Unit
    }
}
