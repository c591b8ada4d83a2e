/*
 * Dispatches editor actions by mode for MusicEditorActivity. These cover leaving the screen,
 * reading the launch intent's music file and flag, saving selected items, and controlling
 * ExoPlayer playback. Only modes 1 and 2 return data; every other mode returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ToastUtils

class EditorActionCallback(val activity: MusicEditorActivity, val mode: Int) : Callbacks.NoArgCallback {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                return activity.intent.getParcelableExtra<MusicInfo>("musicFile")
            }
            2 -> {
                return activity.intent.getBooleanExtra("kgmOrNcm", false)
            }
            3 -> {
                val selectedItems = activity.mAdapter.getData().filter { it.isSelect }
                // Saving needs at least one selected adapter item; with none, only a toast is
                // shown.
                if (selectedItems.isEmpty()) {
                    ToastUtils.show(activity.getString(R.string.please_select_music_or_content))
                } else {
                    // On confirmation, the save manager's result is passed on to EditorCallback
                    // mode 6.
                    activity.saveManager.requestSave(
                        activity.data?.path,
                        activity.musicType.value,
                        onConfirm = { EditorCallback(activity, 6)(it) },
                    )
                }
            }
            4 -> {
                activity.exoPlayerUtils.exoPlayer.seekBack()
                val newPosition = activity.exoPlayerUtils.player.currentPosition
                // Reading the position after the seek keeps the shown progress where the player
                // actually landed; the forward branch does the same.
                activity.playProgress.longValue = newPosition
            }
            5 -> {
                if (activity.exoPlayerUtils.isPlaying()) {
                    // Message 1000 is sent when playback starts and removed on pause, so the
                    // handler's messages run only while playing.
                    activity.mHandler.removeMessages(1000)
                    activity.exoPlayerUtils.pause()
                } else {
                    activity.mHandler.sendEmptyMessage(1000)
                    activity.exoPlayerUtils.play()
                }
            }
            else -> {
                activity.exoPlayerUtils.seekForward()
                val newPosition = activity.exoPlayerUtils.player.currentPosition
                activity.playProgress.longValue = newPosition
            }
        }
        return Unit
    }
}
