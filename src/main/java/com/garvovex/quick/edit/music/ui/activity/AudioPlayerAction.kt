/*
 * Performs one AudioPlayerActivity action chosen by actionId: 0 and 1 return intent extras, 2 to 5
 * control the activity and player, 6 requests permissions, and any other id saves the current
 * file.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import kotlin.jvm.internal.Qa11_2

class AudioPlayerAction(
    val activity: AudioPlayerActivity,
    val actionId: Int
) : () -> Any? {
    override fun invoke(): Any? = with(activity) {
        when (actionId) {
        0 -> return@with intent.getParcelableExtra<MusicInfo>("data")
        1 -> return@with intent.getBooleanExtra("isShowSave", true)
        2 -> finish()
        3 -> {
            exoPlayerUtils.player.seekBack()
            // Syncs the progress state to the player's new position.
            musicPlayProgress.longValue = exoPlayerUtils.player.currentPosition
        }
        4 -> {
            // Message 1000 is removed on pause and sent on play.
            if (exoPlayerUtils.isPlaying()) {
                mHandler.removeMessages(1000)
                exoPlayerUtils.pause()
            } else {
                mHandler.sendEmptyMessage(1000)
                exoPlayerUtils.play()
            }
        }
        5 -> {
            exoPlayerUtils.stop()
            musicPlayProgress.longValue = exoPlayerUtils.player.currentPosition
        }
        // Its callback runs action 7, which reaches the save branch.
        6 -> permissionManager.request(
            Qa11_2.getRequiredPermissions(null) as List<String>,
            getString(R.string.permission_message),
            getString(R.string.permission_message),
            null,
            null,
            { AudioPlayerAction(activity, 7)() },
            null,
            )
        else -> {
            // Falls back to "mp3" when the source path has no extension
            val extension = FileUtils.getFileExtension(data?.path).takeIf { it.isNotEmpty() } ?: "mp3"
            // For "/x/song.wav" the extension is "wav"; the confirmed result goes to
            // MultiActionDispatcher mode 4 with that extension.
            saveMusicManager.requestSave(data?.path, extension, onConfirm = { MultiActionDispatcher(this@with, extension, 4)(it) })
        }
    }
        }

}
