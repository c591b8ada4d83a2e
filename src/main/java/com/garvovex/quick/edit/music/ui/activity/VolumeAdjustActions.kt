/*
 * Runs the volume-adjust screen's actions as a no-argument function chosen by actionId. Branch 0
 * returns the MusicInfo extra named "data"; every other branch returns Unit. Seeks move by 3000 ms
 * and are clamped to the timeline, updating both progressState and the activity's timeLine.
 * Playback toggling depends on the editor's state. Saving hands off to VolumeAdjustCallback with
 * id 2, which continues into VolumeExportCallback.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.VolumeAdjustmentPolicy
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlin.math.max
import kotlin.math.min

class VolumeAdjustActions(val activity: VolumeAdjustActivity, val actionId: Int) : () -> Any? {
    override fun invoke(): Any? {
        with(activity) {
            when (actionId) {
                0 -> return intent.getParcelableExtra<MusicInfo>("data")
                1 -> finish()
                // Seek back 3 seconds
                2 -> {
                    // Clamped at zero: from 2000 ms, 2000 - 3000 = -1000 becomes 0.
                    val currentTime = max(HuaweiAudioEditor.getInstance().timeLine.getCurrentTime() - 3000, 0L)
                    progressState.longValue =currentTime
                    timeLine?.setCurrentTime(currentTime)
                }

                3 -> {
                    // A PLAY state pauses, a COMPILE state shows a busy toast and leaves playback
                    // off, and any other state starts playing.
                    if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.PLAY) {
                        HuaweiAudioEditor.getInstance().pauseTimeLine()
                        playingState.value=false
                    } else if (HuaweiAudioEditor.getInstance().state == HuaweiAudioEditor.State.COMPILE) {
                        ToastUtils.show(getString(R.string.volume_adjust_action_busy))
                        playingState.value=false
                    } else {
                        // Restart from the beginning when playback has reached the end
                        if (timeLine?.currentTime == timeLine?.endTime) {
                            timeLine?.setCurrentTime(0)
                        }
                        // Plays from the current position to the end; with a null timeLine both
                        // bounds fall back to 0.
                        HuaweiAudioEditor.getInstance().playTimeLine(
                            timeLine?.currentTime ?: 0,
                            timeLine?.endTime ?: 0
                        )
                        playingState.value=true
                    }
                }

                // Seek forward 3 seconds
                4 -> {
                    // Clamped to the duration: at 8500 ms of a 10000 ms timeline, 11500 becomes
                    // 10000.
                    val currentTime = min(HuaweiAudioEditor.getInstance().timeLine.getCurrentTime() + 3000, HuaweiAudioEditor.getInstance().timeLine.duration)
                    progressState.longValue = currentTime
                    timeLine?.setCurrentTime(currentTime)
                }

                // Converts the stored volume through VolumeAdjustmentPolicy before applying it;
                // nothing happens when audioAsset is null.
                5 -> audioAsset?.setVolume(VolumeAdjustmentPolicy.toEditorVolume(volume.longValue))
                else -> {
                    // Saving needs an audio lane; without one only a toast is shown.
                    if (audioLane == null) {
                        ToastUtils.show(getString(R.string.voice_modulation_before))
                    } else {
                        saveMusicManager.requestSave(data?.path, "mp3", onConfirm = VolumeAdjustCallback(activity, 2))
                    }
                }
            }
        }
        return Unit
    }
}
