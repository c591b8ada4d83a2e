package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ToastUtils

/**
 * Modes 1 and 2 return intent extras; every other mode returns Unit.
 */
class EditorActionCallback(val activity: MusicEditorActivity, val mode: Int) : Callbacks.NoArgCallback {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                return activity.intent.getParcelableExtra<MusicInfo>("data")
            }
            2 -> {
                return activity.intent.getBooleanExtra("kgmOrNcm", false)
            }
            3 -> {
                // Saving requires at least one selected separation item.
                val selectedItems = activity.separationAdapter.data.filter { it.isSelect }
                if (selectedItems.isEmpty()) {
                    ToastUtils.show(activity.getString(R.string.please_select_music_or_content))
                } else {
                    activity.saveMusicManager.requestSave(
                        activity.data?.path,
                        activity.musicName.value,
                        callback = EditorCallback(activity, 6),
                    )
                }
            }
            4 -> {
                activity.playerUtils.exoPlayer.seekBack()
                // After a seek the new position is pushed to playPosition so the displayed
                // progress follows the jump.
                val newPosition = activity.playerUtils.player.currentPosition
                activity.playPosition.setLongValue(newPosition)
            }
            5 -> {
                if (activity.playerUtils.isPlaying()) {
                    // Message 1000 drives progress updates: it is removed on pause and sent before
                    // playback resumes.
                    activity.progressHandler.removeMessages(1000)
                    activity.playerUtils.pause()
                } else {
                    activity.progressHandler.sendEmptyMessage(1000)
                    activity.playerUtils.play()
                }
            }
            else -> {
                activity.playerUtils.seekForward()
                val newPosition = activity.playerUtils.player.currentPosition
                activity.playPosition.setLongValue(newPosition)
            }
        }
        return Unit
    }
}
