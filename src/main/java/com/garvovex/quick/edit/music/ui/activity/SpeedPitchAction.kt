/*
 * Runs one action of the speed and pitch screen, chosen by mode, and returns its result. Mode 0
 * reads the MusicInfo extra. Modes 1 and 3 seek 3 seconds back or forward. Mode 2 toggles
 * playback, mode 4 closes the screen, and modes 5 and 6 reset speed. Every other mode starts a
 * save.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlin.math.max
import kotlin.math.min

class SpeedPitchAction(private val activity: SpeedPitchActivity, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> activity.intent.getParcelableExtra<MusicInfo>("data")
            1 -> {
                val timeLine = activity.timeLine
                if (timeLine != null) {
                    // Clamped at 0, so from 2000 ms the result is 0, not -1000.
                    val newTimeMs = max(timeLine.currentTime - 3000, 0L)
                    activity.playPosition.longValue = newTimeMs
                    timeLine.currentTime = newTimeMs
                }
                Unit
            }
            2 -> activity.togglePlayback()
            3 -> {
                val timeLine = activity.timeLine
                if (timeLine != null) {
                    // Clamped to the duration, so at 58000 of 60000 ms it lands on 60000.
                    val newTimeMs = min(timeLine.currentTime + 3000, activity.duration)
                    activity.playPosition.longValue = newTimeMs
                    timeLine.currentTime = newTimeMs
                }
                Unit
            }
            4 -> activity.finish()
            5, 6 -> activity.resetSpeed()
            else -> {
                // Saving needs an audio lane; when the lane is null, only a toast is shown.
                if (activity.audioLane == null) {
                    ToastUtils.show(activity.getString(R.string.create_timeline_failed))
                } else {
                    // Mode 5 reaches SpeedPitchCallback's else branch, which casts its argument to
                    // the file name String.
                    activity.saveManager.requestSave(
                        activity.item?.path,
                        "mp3",
                        onConfirm = SpeedPitchCallback(activity, 5)
                    )
                }
            }
        }
    }
}
