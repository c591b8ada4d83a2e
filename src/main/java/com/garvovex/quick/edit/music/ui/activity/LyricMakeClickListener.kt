/*
 * Maps action codes to the lyric maker screen's click handlers: seeking back or forward by the
 * step offset, editing that step with a keypad or ±10 buttons, choosing a time or playback speed,
 * adding lyric lines, toggling the add mode, and closing the time picker. Dialog results come back
 * through LyricMakeObserver instances built with their own action codes.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.garvovex.quick.edit.music.databinding.ActivityLyricMakeBinding
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.media3.lyric.LyricParser
import com.garvovex.quick.edit.music.ui.dialog.KeypadDialog
import com.garvovex.quick.edit.music.ui.dialog.SpeedDialog
import com.garvovex.quick.edit.music.utils.AppConstants
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.utils.ToastUtils

class LyricMakeClickListener(
    val activity: LyricMakeActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Rewinds by offsetMs, clamped to 0..durationMs: at 3000 with a 5000 step the
                // target becomes 0. The activity's position display is updated along with the
                // player.
                val targetPosition = (activity.playerUtils.player.currentPosition - activity.offsetMs)
                    .coerceIn(0L, activity.durationMs)
                activity.playerUtils.seekTo(targetPosition)
                activity.updatePlaybackPosition(targetPosition)
            }

            1 -> {
                val targetPosition = (activity.playerUtils.player.currentPosition + activity.offsetMs)
                    .coerceIn(0L, activity.durationMs)
                activity.playerUtils.seekTo(targetPosition)
                activity.updatePlaybackPosition(targetPosition)
            }

            2 -> {
                // The current step value goes to the keypad through setBpm, input is capped at 8
                // characters, and the result goes to LyricMakeObserver action 6.
                val bpm = activity.offsetMs
                val bpmInvoke = LyricMakeObserver(activity, 6)
                val dialog = KeypadDialog()
                dialog.setBpmInvoke(bpmInvoke)
                dialog.setBpm(false)
                dialog.setMaxLength(8)
                dialog.setBpm(bpm)
                dialog.show(activity.supportFragmentManager, "KeypadDialog")
            }

            3 -> {
                // The step never drops below 10: from 15, 15-10=5 is raised to 10.
                activity.offsetMs = maxOf(10, activity.offsetMs - 10)
                activity.updateStepUi()
            }

            4 -> {
                activity.offsetMs = maxOf(10, activity.offsetMs + 10)
                activity.updateStepUi()
            }

            5 -> LyricMakeActivity.onMenuAction(activity)
            // The picker opens at the current position, and its choice goes to LyricMakeObserver
            // action 5.
            6 -> activity.showTimePicker(activity.currentPositionMs, LyricMakeObserver(activity, 5))
            7 -> {
                val playSpeed = activity.playerUtils.playSpeed
                val listener = LyricMakeObserver(activity, 7)
                val dialog = SpeedDialog()
                dialog.setListener(listener)
                dialog.setDismissCallback(null)
                // The speed dialog preselects the player's current speed and reports through
                // LyricMakeObserver action 7.
                dialog.setSelectSpeed(playSpeed)
                dialog.show(activity.supportFragmentManager, "ExoSpeedDialog")
            }

            8 -> {
                val text = (activity.binding as ActivityLyricMakeBinding).lyricEditText.text.toString()
                if (text.isBlank()) {
                    ToastUtils.show(2132083980)
                } else {
                    val adapter = activity.lyricAdapter
                    // In add-lyric mode the whole text is parsed into lines, and text that yields
                    // no lines shows a toast instead. Otherwise the raw text becomes one line
                    // stamped with the current position, and the list scrolls to it.
                    if (activity.isAddLyricMode) {
                        // Multi-line mode: parse the whole text into lyric lines
                        val lines = LyricParser.parse(text)
                        if (lines.isEmpty()) {
                            ToastUtils.show(2132083630)
                        } else {
                            adapter.addAll(lines)
                        }
                    } else {
                        val time = activity.currentPositionMs
                        adapter.add(LyricLine(text, "", time, time.toString()))
                        (activity.binding as ActivityLyricMakeBinding).lyricRecyclerView
                            .scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }

            9 -> {
                activity.isAddLyricMode = !activity.isAddLyricMode
                SpUtils.putValue(
                    AppConstants.ADD_LYRIC_MODE,
                    activity.isAddLyricMode,
                )
                activity.updateLyricModeUi()
            }

            10 -> {
                activity.timePicker?.dismiss()
            }

            else -> {
                // Without an open picker both calls are skipped; confirm runs before dismiss.
                activity.timePicker?.confirm()
                activity.timePicker?.dismiss()
            }
        }
    }
}
