/*
 * Turns player and noise-reduction events into AudioNoiseReducerActivity state, chosen by caseId.
 * Each case casts p1 to its own type: Boolean, Long, Float or Int, or a String for the fallback.
 * NoiseReducerAction uses case 8 to start the save flow, and NoiseReducerApplyCallback uses cases
 * 5–7 to report reduction results.
 */
package com.garvovex.quick.edit.music.ui.activity

import ad.VideoAdManager

class NoiseReducerCallback(private val caseId: Int, private val activity:com.garvovex.quick.edit.music.ui.activity.AudioNoiseReducerActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        when (caseId) {
            0 ->{
                val value0 = p1 as Boolean
                activity.playerStatus.value = value0
            }
            1 ->{
                val value1 = p1 as kotlin.Long
                // A duration of zero or less is ignored, so musicDuration and data.duration keep
                // their previous values.
                if (value1 > 0L) {
                    activity.musicDuration.longValue = value1
                    activity.data?.duration = value1
                }
            }
            2 ->{
                val value2 = p1 as kotlin.Long
                activity.musicPlayProgress.longValue = value2
            }
            3 ->{
                val value3 = p1 as kotlin.Float
                activity.exoPlayerUtils.playbackSpeed = value3
            }
            4 ->{
                val value4 = p1 as kotlin.Int
                activity.exoPlayerUtils.seekTo(value4)
            }
            5 ->{
                activity.progressVisible.value = false
                // The toast is posted through runOnUiThread, while progressVisible is written on
                // the calling thread.
                activity.runOnUiThread { com.garvovex.quick.edit.music.utils.ToastUtils.show(com.garvovex.quick.edit.music.R.string.export_success) }
            }

            6 ->{
                val value6 = p1 as Int
                // Divides by 100 as a float, so 45 becomes 0.45.
                activity.progressValue.value = value6 / 100.00f
            }
            7 ->{
                val value7 = p1 as Int
                // -1 fails without a message; any other code reports the failure.
                activity.runOnUiThread { if (value7 != -1) com.garvovex.quick.edit.music.utils.ToastUtils.show(com.garvovex.quick.edit.music.R.string.noise_reduction_failed) }
                activity.progressVisible.value = false
            }

            else -> {
                // Case 8 and any other unmatched id land here, and p1 is the chosen file name. The
                // name is carried into the ad callback, so reduction starts only once
                // NoiseReducerApplyCallback receives true.
                val value = p1 as kotlin.String
                (activity.adControl as VideoAdManager).createVideoAdView(
                    activity,
                    com.garvovex.quick.edit.music.ui.activity.NoiseReducerApplyCallback(
                        activity,
                        value,
                        0
                    )
                )
            }
        }
    }
}
