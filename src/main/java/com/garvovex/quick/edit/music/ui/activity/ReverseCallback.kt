/*
 * A one-argument callback that casts its parameter to the type its fixed index expects. A null or
 * wrongly typed argument throws.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils

// Handles one-argument callbacks of the reverse screen, chosen by index.
class ReverseCallback(val activity: AudioReverseActivity, val index: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (index) {
            0 -> {
                activity.playerStatus.value = param as Boolean
            }
            1 -> {
                val duration = param as Long
                // Durations of zero or less are ignored, so a known duration is never overwritten.
                if (duration > 0) {
                    activity.musicDuration.longValue = duration
                    activity.data?.duration = duration
                }
            }
            2 -> {
                val path = param as String
                // A new reversed path resets progress to 0.
                activity.upendProgress.floatValue = 0f
                activity.upendPath.value = path
            }
            // Clamps the progress, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
            3 -> activity.upendProgress.floatValue = (param as Float).coerceIn(0.0f, 1.0f)
            4 -> activity.positionState.longValue = param as Long
            5 -> activity.exoPlayerUtils.setPlaybackSpeed(param as Float)
            6 -> activity.exoPlayerUtils.setRepeatMode(param as Int)
            else -> {
                // ReverseSaveAction passes index 7 as its onError handler, so errors land here.
                ToastUtils.show(activity.getString(R.string.exception_toast, ""))
            }
        }
        return Unit
    }
}
