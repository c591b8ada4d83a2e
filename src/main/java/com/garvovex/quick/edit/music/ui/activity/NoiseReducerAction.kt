/*
 * Runs parameterless actions for AudioNoiseReducerActivity, chosen by caseId. Depending on the
 * case, it reads the intent's MusicInfo, finishes the activity, seeks back or forward, toggles
 * playback, or asks to save. Case 0 returns the parcelable, and every other case returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

class NoiseReducerAction(val caseId: Int, private val activity:com.garvovex.quick.edit.music.ui.activity.AudioNoiseReducerActivity) : Function0<Any?> {
    operator override fun invoke(): Any? {
       return when (caseId) {
            0 -> {
                // Returns the MusicInfo extra stored under "data", or null if the intent has none.
                val value = activity.intent.getParcelableExtra<com.garvovex.quick.edit.music.bean.MusicInfo>("data")
                value
            }
            1 -> {
                activity.finish()
                Unit
            }

            2 -> {
                activity.exoPlayerUtils.exoPlayer.seekBack()
                // After a seek, the player's position is read back into musicPlayProgress so the
                // shown progress matches the new position.
                val value2 = activity.exoPlayerUtils.player.currentPosition
                activity.musicPlayProgress.longValue = value2
                Unit
            }

            3 -> {
                val value3 = activity.exoPlayerUtils.isPlaying()
                val handler = activity.mHandler
                val exoPlayerUtils = activity.exoPlayerUtils
                // Toggle playback; message 1000 is stopped on pause and started on play
                if (value3) {
                    handler.removeMessages(1000)
                    exoPlayerUtils.pause()
                } else {
                    handler.sendEmptyMessage(1000)
                    exoPlayerUtils.play()
                }
                Unit
            }

            4 -> {
                activity.exoPlayerUtils.seekForward()
                val value5 = activity.exoPlayerUtils.player.currentPosition
                activity.musicPlayProgress.longValue = value5
                Unit
            }

            else -> {
                // Any caseId above 4 asks saveMusicManager to save the current path as wav. On
                // confirm it runs NoiseReducerCallback case 8, which falls through to that class's
                // else branch and expects a String file name.
                activity.saveMusicManager.requestSave(activity.data?.path,"wav",onConfirm = NoiseReducerCallback(8,activity))
                Unit
            }
        }
    }
}
