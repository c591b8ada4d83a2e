/*
 * A zero-argument callback that runs one reverse-screen action, chosen by the index fixed at
 * construction. Indices 3 and 4 switch playback between the original file (activity.data.path) and
 * the reversed one (upendPath). Before calling setMusicPath, they flip reversePlayState and reset
 * positionState to 0.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File

// Runs one of the reverse screen's actions, chosen by index; index 0 reads the passed-in music info.
class ReverseActionHandler(val activity: AudioReverseActivity, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            // Returns null when the intent has no "data" extra.
            0 -> return activity.intent.getParcelableExtra<MusicInfo>("data")
            1 -> {
                activity.finish()
            }
            2 -> activity.upendProgress.floatValue = 0f
            3 -> {
                // Does nothing unless the reversed file is the one currently playing.
                if (activity.reversePlayState.value) {
                    val originalPath = activity.data?.path
                    activity.reversePlayState.value = false
                    activity.positionState.longValue = 0L
                    activity.setMusicPath(originalPath)
                }
            }
            4 -> {
                if (!activity.reversePlayState.value) {
                    // An empty upendPath means no reversed file exists yet, so the user is told to
                    // reverse first.
                    if (activity.upendPath.value.isEmpty()) {
                        ToastUtils.show(R.string.reverse_first)
                    } else {
                        val reversedPath = activity.upendPath.value
                        activity.reversePlayState.value = true
                        activity.positionState.longValue = 0L
                        activity.setMusicPath(reversedPath)
                    }
                }
            }
            5 -> {
                // After seeking, the position is read back from the player so the UI matches where
                // playback landed.
                activity.exoPlayerUtils.controller.seekBack()
                activity.positionState.longValue = activity.exoPlayerUtils.player.currentPosition
            }
            6 -> {
                // Handler message 1000 is sent on play and removed on pause, keeping its
                // scheduling tied to playback.
                if (activity.exoPlayerUtils.isPlaying()) {
                    activity.mHandler.removeMessages(1000)
                    activity.exoPlayerUtils.pause()
                } else {
                    activity.mHandler.sendEmptyMessage(1000)
                    activity.exoPlayerUtils.play()
                }
            }
            7 -> {
                activity.exoPlayerUtils.seekForward()
                activity.positionState.longValue = activity.exoPlayerUtils.player.currentPosition
            }
            else -> {
                // Every index outside 0 to 7, negatives included, falls through to saving. The
                // extension is the text after the last dot, or empty if there is none.
                if (activity.upendPath.value.isEmpty()) {
                    ToastUtils.show(R.string.reverse_first)
                } else {
                    val reversedPath = activity.upendPath.value
                    activity.saveMusicManager.requestSave(
                        reversedPath,
                        File(reversedPath).extension,
                        onConfirm = { MultiActionDispatcher(reversedPath, activity, 5)(it) },
                    )
                }
            }
        }
        // Only index 0 returns a real value; all others return Unit.
        return Unit
    }
}
