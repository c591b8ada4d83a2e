/*
 * Routes events from the audio picker screen to that screen's state and navigation, with the
 * constructor's action number choosing the branch. Merge and extract jobs report progress, failure
 * or an output path, which update the activity's observable progress fields or open the player.
 * The remaining actions take the picked MusicInfo and open a tool screen or return it as the
 * activity result. Each branch casts value to one fixed type, so the caller must pair each action
 * number with a value of that type or the cast throws ClassCastException.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Intent
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlin.math.roundToInt

/** Callback of [AudioPickerActivity]; [action] selects which event it handles. */
class AudioPickerCallback(
    private val activity: AudioPickerActivity,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Progress arrives as a fraction, and only values above 1.0 are clamped; 0.456
                // becomes 45.6 and rounds to 46, while 1.2 is stored as 100.
                val progress = value as Double
                if (progress > 1.0) {
                    activity.mergeProgress.intValue = 100
                } else {
                    activity.mergeProgress.intValue = (progress * 100).roundToInt()
                }
            }

            1 -> {
                val message = value as String
                // The progress dialog is hidden before the failure toast, so the screen never
                // stays blocked after a failed job.
                activity.showMergeProgress.value = false
                ToastUtils.show(R.string.aek_audio_completed_filure)
            }

            2 -> {
                val outputPath = value as String
                activity.showMergeProgress.value = false
                // On success the player opens with the new file, and the picker finishes so that
                // back navigation skips it.
                UIManager.startMusicPlayActivity(activity, outputPath)
                activity.finish()
            }

            3 -> {
                // Same scaling as action 0, feeding the same mergeProgress field; for example
                // 0.999 gives 99.9, which rounds to 100.
                val progress = value as Double
                if (progress > 1.0) {
                    activity.mergeProgress.intValue = 100
                } else {
                    activity.mergeProgress.intValue = (progress * 100).roundToInt()
                }
            }

            4 -> {
                val message = value as String
                activity.showMergeProgress.value = false
                ToastUtils.show(R.string.aek_audio_merge_filure)
            }

            5 -> {
                val outputPath = value as String
                activity.showMergeProgress.value = false
                UIManager.startMusicPlayActivity(activity, outputPath)
                activity.finish()
            }

            6 -> {
                val visible = value as Boolean
                activity.showProgressState.value = visible
            }

            7 -> {
                val progress = value as Float
                // Unlike the merge progress, this value is stored as it arrives, with no scaling
                // to percent and no clamping.
                activity.extractProgress.floatValue = progress
            }

            8 -> {
                val musicInfo = value as MusicInfo
                // Actions 8, 9 and 10 open their tool screen but do not finish the picker, so back
                // returns to it.
                UIManager.startChangeMusic(activity, musicInfo, false)
            }

            9 -> {
                val musicInfo = value as MusicInfo
                UIManager.startSpeedPitchActivity(activity, musicInfo)
            }

            10 -> {
                val musicInfo = value as MusicInfo
                UIManager.startAudioReverseActivity(activity, musicInfo)
            }

            11 -> {
                val musicInfo = value as MusicInfo
                // From here through action 17, apart from 15, the picker finishes after launching
                // the tool screen.
                UIManager.startMusicNoiseReductionActivity(activity, musicInfo)
                activity.finish()
            }

            12 -> {
                val musicInfo = value as MusicInfo
                UIManager.startMusicSeparationActivity(activity, musicInfo)
                activity.finish()
            }

            13 -> {
                val musicInfo = value as MusicInfo
                UIManager.startChangeVolumeActivity(activity, musicInfo)
                activity.finish()
            }

            14 -> {
                val musicInfo = value as MusicInfo
                UIManager.startFadeInFadeOutActivity(activity, musicInfo)
                activity.finish()
            }

            15 -> {
                val musicInfo = value as MusicInfo
                val intent = Intent()
                intent.putExtra("itemData", musicInfo)
                // -1 equals Activity.RESULT_OK, so the caller that started the picker for a result
                // receives the chosen MusicInfo under the "itemData" key.
                activity.setResult(-1, intent)
                activity.finish()
            }

            16 -> {
                val musicInfo = value as MusicInfo
                UIManager.startCutMusicTimeActivity(activity, musicInfo)
                activity.finish()
            }

            17 -> {
                val musicInfo = value as MusicInfo
                UIManager.startSpaceRenderActivity(activity, musicInfo)
                activity.finish()
            }

            18 -> {
                val musicInfo = value as MusicInfo
                UIManager.startAudioMetadataActivity(activity, musicInfo)
            }

            else -> {
                val musicInfo = value as MusicInfo
                // Any action number not listed above, including negative ones, falls through to
                // the lyric screen.
                UIManager.startLyricActivity(activity, musicInfo)
            }
        }
    }
}
