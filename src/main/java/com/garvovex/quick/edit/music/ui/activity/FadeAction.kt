/*
 * Drives the fade screen's controls through the shared audio editor singleton and the activity's
 * timeline, with the constructor's action number choosing the branch. Seek actions clamp the
 * playhead to the timeline and write the new time to both the progress state and the timeline. The
 * play action toggles between pause and play, and the save action hands off to the save manager.
 * Only action 1 returns a value, the MusicInfo from the launching intent; every other action
 * returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ToastUtils

/** Action of [AudioFadeActivity]; [action] selects what it does. */
class FadeAction(private val activity: AudioFadeActivity, private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> activity.finish()
            // Returns null when the launching intent carries no "data" extra.
            1 -> return activity.intent.getParcelableExtra<MusicInfo>("data")
            2 -> {
                // Seek back by three seconds, not before the start
                val time = Math.max(
                    HuaweiAudioEditor.getInstance().timeLine.currentTime - 3000,
                    0L
                )
                activity.musicPlayProgress.longValue = time
                activity.mTimeLine?.setCurrentTime(time)
            }

            3 -> {
                // Pressing during playback pauses it; during compilation a toast is shown instead
                // and the status stays false.
                if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.PLAY) {
                    HuaweiAudioEditor.getInstance().pauseTimeLine()
                    activity.playerStatus.value = false
                } else if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.COMPILE) {
                    ToastUtils.show(activity.getString(R.string.aeh_is_compiling))
                    activity.playerStatus.value = false
                } else {
                    // Restart from the beginning when playback already reached the end
                    if (activity.mTimeLine?.currentTime == activity.mTimeLine?.endTime) {
                        activity.mTimeLine?.setCurrentTime(0)
                    }
                    // Null timeline values fall back to 0, so playback then runs from 0 to 0.
                    HuaweiAudioEditor.getInstance().playTimeLine(
                        activity.mTimeLine?.currentTime ?: 0,
                        activity.mTimeLine?.endTime ?: 0
                    )
                    activity.playerStatus.value = true
                }
            }

            4 -> {
                // Seek forward by three seconds, not past the end
                val time = Math.min(
                    HuaweiAudioEditor.getInstance().timeLine.currentTime + 3000,
                    HuaweiAudioEditor.getInstance().timeLine.duration
                )
                activity.musicPlayProgress.longValue = time
                activity.mTimeLine?.setCurrentTime(time)
            }

            else -> if (activity.audioLane == null) {
                ToastUtils.show(activity.getString(R.string.aek_not_import_audio_tips_one))
            } else {
                // Saving requires an imported audio lane. The chosen name goes to the ad gate
                // through FadeActivityAction 2.
                activity.saveMusicManager.requestSave(
                    activity.data?.path,
                    "mp3",
                    onConfirm = FadeActivityAction(activity, 2)
                )
            }
        }
        // Every branch except action 1 reaches this line, so the other callers always receive
        // Unit.
        return Unit
    }
}
