/*
 * Dispatches trimmer events to a MusicTrimmerActivity; the constructor's type fixes which event an
 * instance handles and how its untyped argument is cast, so each caller must pass the matching
 * value. Playback, player-state and duration events update the play button and range widgets.
 * Progress events feed saveProgress as a 0–1 float. Result events clear showSaveLoading and show a
 * toast. Any type outside 0 to 7 treats the argument as a file name and opens a video ad whose
 * TrimmerSaveCallback leads into the save.
 */
package com.garvovex.quick.edit.music.ui.activity

import ads.VideoAdLoader
import androidx.media3.common.Player
import com.garvovex.quick.edit.music.databinding.ActivityCutMusicTimeBinding
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.utils.ToastUtils

class TrimmerCallback(
    private val activity: MusicTrimmerActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // type selects which trimmer event this instance handles
        when (type) {
            0 -> {
                // The play button's selected state mirrors playback, and message 1000 is sent to
                // the activity handler while playing and removed when paused, so handler work
                // keyed on 1000 starts and stops with playback.
                val isPlaying = p1 as Boolean
                (activity.binding as ActivityCutMusicTimeBinding).playImage.isSelected = isPlaying
                val progressHandler = activity.mHandler
                if (isPlaying) {
                    progressHandler.sendEmptyMessage(1000)
                } else {
                    progressHandler.removeMessages(1000)
                }
            }
            1 -> {
                val playerState = p1 as Int
                // When playback ends, the waveform position is moved to the full duration.
                if (playerState == Player.STATE_ENDED) activity.setWavePosition(activity.duration)
            }
            2 -> {
                val newDuration = p1 as Long
                if (newDuration > 0L) {
                    val currentDuration = activity.duration
                    // Zero or negative durations are ignored, and the widgets refresh only when no
                    // valid duration is stored yet or the value changed; for example, a stored 0
                    // and a new 185000 reset the right handle, the texts, waveform, crop range and
                    // progress max to 185000.
                    if (currentDuration <= 0L || currentDuration != newDuration) {
                        activity.duration = newDuration
                        activity.item?.duration = newDuration
                        activity.rightValue = activity.duration
                        val durationText = RecordingManager.formatTime(activity.rightValue)
                        (activity.binding as ActivityCutMusicTimeBinding).endTimeText.text = durationText
                        (activity.binding as ActivityCutMusicTimeBinding).totalTimeText.text = durationText
                        (activity.binding as ActivityCutMusicTimeBinding).waveformView.setDuration(activity.duration)
                        (activity.binding as ActivityCutMusicTimeBinding).cropRangeView
                            .setTotalDuration(activity.duration)
                        (activity.binding as ActivityCutMusicTimeBinding).cropRangeView.setEndPosition(activity.duration)
                        (activity.binding as ActivityCutMusicTimeBinding).durationText.text = durationText
                        (activity.binding as ActivityCutMusicTimeBinding).progressBar.max = activity.duration.toInt()
                    }
                }
            }
            3 -> {
                val progress = p1 as Double
                activity.saveProgress.value = progress.toFloat()
            }
            4 -> {
                p1 as String
                activity.showSaveLoading.value = false
                ToastUtils.show(activity.getString(2132084218))
            }
            5 -> {
                p1 as String
                activity.showSaveLoading.value = false
                ToastUtils.show(2132084217)
            }
            6 -> {
                val percent = p1 as Int
                // The integer percent is scaled to the same 0–1 range that type 3 uses, so 42
                // becomes 0.42.
                activity.saveProgress.value = percent.toFloat() / 100
            }
            7 -> {
                p1 as String
                activity.showSaveLoading.value = false
                // Unlike types 4 and 5, this branch posts the toast through runOnUiThread.
                activity.runOnUiThread { ToastUtils.show(2132084217) }
            }
            else -> {
                val validName = p1 as String
                val adLoader = activity.adControl
                val saveCallback = TrimmerSaveCallback(activity, validName, 0)
                (adLoader as VideoAdLoader).createVideoAdView(activity, saveCallback)
            }
        }
    }
}
