/*
 * Adapts callbacks to LyricMakeActivity state: actionId picks which one it serves and how the
 * single argument is cast, covering play state, playback state, duration, errors, export,
 * position, step offset, speed, progress and save failure. The argument type must match the id or
 * the cast throws.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.utils.ToastUtils

class LyricMakeObserver(
    val activity: LyricMakeActivity,
    val actionId: Int
) : (Any?) -> Unit{
    override fun invoke(p1: Any?) {
        with(activity) {
            when (actionId) {
            0 -> {
                val playWhenReady = p1 as Boolean
                binding.addImage.isSelected = playWhenReady
                // Cancels any pending delayedTask before reposting it, so repeated play events
                // don't stack copies.
                mainHandler.removeCallbacks(delayedTask)
                if (playWhenReady) {
                    mainHandler.post(delayedTask)
                }
            }
            1 -> {
                val state = p1 as Int
                // On STATE_ENDED the position jumps to durationMs, so the display shows the end.
                if (state == Player.STATE_ENDED) {
                    updatePlaybackPosition(durationMs)
                }
            }
            2 -> {
                updateDuration(p1 as Long)
            }
            3 -> {
                val error = p1 as PlaybackException
                errorVisible.value = true
            }
            4 -> {
                val path = p1 as String
                exportAudioFile(path)
            }
            5 -> {
                val position = p1 as Long
                // Stores the position and shows it as formatted time in endText.
                playbackPosition = position
                binding.endText.text = RecordingManager.formatTime(position)
            }
            6 -> {
                val offset = p1 as Int
                // The offset is floored at 10: 4 becomes 10, and 25 stays 25.
                offsetMs = if (offset < 10) 10 else offset
                updateStepUi()
            }
            7 -> {
                val speed = p1 as Float
                // A speed of 1.5 shows "x 1.5" and is passed to the player.
                binding.labelText.text = "x $speed"
                playerUtils.setPlaybackSpeed(speed)
            }
            8 -> {
                val outputPath = p1 as String
                onExportSuccess(outputPath)
                progressVisible.value = false
            }
            9 -> {
                val progress = p1 as Float
                progressValue.value = progress
            }
            else -> {
                val lyric = p1 as String
                progressVisible.value = false
                ToastUtils.show(getString(R.string.save_fail))
            }
        }
        }

    }
}
