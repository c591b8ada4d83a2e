/*
 * Routes player and separation events back into the separator activity's state, with caseId
 * choosing the event. Cases 0 to 4 mirror play status, duration, progress, speed and seek. Case 5
 * reports success and case 6 reports failure, both on the UI thread, since SDK callbacks can
 * arrive off it. Any other caseId takes the name chosen in the save dialog and registers a start
 * action.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils

class SeparatorCallback(
    private val caseId: Int,
    private val activity: AudioSeparatorActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> activity.playerStatus.value = value as Boolean
            1 -> {
                val duration = value as Long
                // A duration of zero or less is ignored, which keeps the last known value. For
                // example, 0 leaves both musicDuration and data.duration as they were.
                if (duration > 0L) {
                    activity.musicDuration.longValue = duration
                    activity.data?.duration = duration
                }
            }

            2 -> activity.musicPlayProgress.longValue = value as Long
            3 -> activity.exoPlayerUtils.setPlaybackSpeed(value as Float)
            4 -> activity.exoPlayerUtils.seekTo(value as Long)
            5 -> {
                // ActivityUiTask case 0 handles the success on the UI thread.
                activity.runOnUiThread(ActivityUiTask(activity, 0))
            }

            6 -> {
                // -1 fails without a message; any other code reports the failure. Either way the
                // progress dialog closes.
                activity.runOnUiThread {
                    if (value as Int != -1) ToastUtils.show(R.string.separation_failed)
                    activity.showProgressState.value = false
                }
            }

            else -> {
                // The name is handed to a case-0 SeparationStartCallback. adControl must be an
                // ActionRegistry.Spec here, or the cast throws.
                val action = SeparationStartCallback(activity, value as String, 0)
                (activity.adControl as ActionRegistry.Spec).register(activity, action)
            }
        }
    }

}
