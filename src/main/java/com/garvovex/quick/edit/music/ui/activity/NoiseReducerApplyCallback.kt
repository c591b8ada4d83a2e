/*
 * Handles two steps of the noise-reduction flow. Case 0 receives a VideoAdViewBuilder and points
 * its onAction at a new instance with case 1. Case 1 receives a Boolean. When it is true, the
 * callback shows progress and runs HAENoiseReductionFile on the activity's audio, writing to
 * TEMP_MUSIC_PATH under fileName. Results go back through NoiseReducerCallback.
 */
package com.garvovex.quick.edit.music.ui.activity

import ad.VideoAdViewBuilder
import com.huawei.hms.audioeditor.sdk.HAENoiseReductionFile
import com.garvovex.quick.edit.music.utils.SoundChangeCallback
import com.garvovex.quick.edit.music.utils.TempPaths

class NoiseReducerApplyCallback(
    private val activity:com.garvovex.quick.edit.music.ui.activity.AudioNoiseReducerActivity,
    private val fileName: kotlin.String,
    private val caseId: Int
) : Function1<Any, Any> {

    operator override fun invoke(p1: Any): Any {

       return when (caseId) {
            0 -> {
                val p8 = p1 as VideoAdViewBuilder
                // The new instance keeps the same activity and fileName, so the Boolean that
                // onAction later receives reaches the else branch below.
                p8.onAction = com.garvovex.quick.edit.music.ui.activity.NoiseReducerApplyCallback(activity, fileName, 1)
                Unit
           }

           else -> {

                val value5 = p1 as kotlin.Boolean
                if (value5) {
                    activity.progressVisible.value = true
                    val path = activity.data?.path
                    // When data or its path is null, no reduction starts.
                    if (path != null) {
                        // In NoiseReducerCallback, case 7 handles a failure code, case 5 handles
                        // success, and case 6 turns an Int progress into a fraction.
                        HAENoiseReductionFile().applyAudioFile(
                            path,
                            TempPaths.TEMP_MUSIC_PATH,
                            fileName,
                            SoundChangeCallback(
                                com.garvovex.quick.edit.music.ui.activity.NoiseReducerCallback(7, activity),
                                com.garvovex.quick.edit.music.ui.activity.NoiseReducerCallback(5, activity),
                            com.garvovex.quick.edit.music.ui.activity.NoiseReducerCallback(6, activity))
                        )
                    }
                }else{
                    // False hides the progress indicator without starting reduction.
                    activity.progressVisible.value = false

                }
                Unit
            }
        }
    }
}
