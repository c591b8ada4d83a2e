package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils

class VolumeAdjustCallback(val activity: VolumeAdjustActivity, val actionId: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        with(activity) {
            when (actionId) {
                // arg must be a Long (a position in ms from the player card), or the cast throws.
                0 -> progressState.longValue = arg as Long
                1 -> timeLine?.setCurrentTime(arg as Long)
                // The name returned from saving is carried into the export steps.
                2 -> (actionNode as ActionRegistry.VideoAdProvider).validateName(
                    activity,
                    VolumeExportCallback(activity, arg as String, 0)
                )
                // The export was published.
                else -> {
                    ToastUtils.show(R.string.export_success)
                    loadingState.value=false
                }
            }
        }
    }
}
