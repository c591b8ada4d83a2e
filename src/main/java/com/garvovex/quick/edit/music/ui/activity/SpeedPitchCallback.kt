package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils

/**
 * The type of p1 depends on mode: Long for 0, 1, 3 and 4, and String for the else branch; mode 2
 * ignores it. A mismatch throws ClassCastException.
 */
class SpeedPitchCallback(private val activity: SpeedPitchActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
         when (mode) {
            0 -> {
                // Throws ClassCastException if p1 is not a Long.
                activity.playPosition.longValue = p1 as Long
            }
            1 -> {
                activity.timeLine?.currentTime = p1 as Long
            }
            2 -> {
                ToastUtils.show(R.string.export_success)
                activity.isSaving.value = false
            }
            3 -> {
                activity.speedState.longValue = p1 as Long
            }
            4 -> {
                activity.pitchState.longValue = p1 as Long
            }
            else -> {
                (activity.actionRegistry as ActionRegistry.DefaultRegistry)
                    .execute(activity, SpeedPitchChangeCallback(activity, p1 as String, 0))
            }
        }
        return Unit
    }
}
