/*
 * Two-step save callback for AudioPlayerActivity: mode 0 registers a mode-1 copy of itself, and
 * mode 1 reacts to a Boolean by either starting the save or hiding progress; invoke always returns
 * Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveMusicAction(
    val activity: AudioPlayerActivity,
    val musicName: String,
    val musicPath: String,
    val actionId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (actionId) {
            // Mode 0 sets the action of the video ad view; other modes handle its result
            0 -> {
                (p1 as ActionRegistry.Core).action = SaveMusicAction(this.activity, this.musicName, this.musicPath, 1)
            }
            else -> {
                val isStart = p1 as Boolean
                if (isStart) {
                    with(activity) {
                        progressShowing.value = true
                        // Shows progress first, then runs AudioPlayerOnSaveMusic on the IO
                        // dispatcher in the activity's lifecycle scope, so the save runs off the
                        // main thread and is cancelled with that scope.
                        lifecycleScope.launch(Dispatchers.IO) {
                            AudioPlayerOnSaveMusic(activity, musicName, musicPath)()
                        }
                    }
                } else {
                    activity.progressShowing.value = false
                }
            }
        }
        return Unit
    }
}
