/*
 * Carries the separator screen's click actions as one function object per caseId. The cases close
 * the screen, read the "data" MusicInfo extra, seek back, toggle playback, seek forward and start
 * an export. The export case copies the selected tags into activity.separationData and opens the
 * save dialog. Confirming that dialog passes the chosen name to SeparatorCallback case 7, which
 * leads into SeparationStartCallback.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ToastUtils

class SeparatorAction(
    private val caseId: Int,
    private val activity: AudioSeparatorActivity
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Only this case returns something other than Unit, namely the parcelable or null
                // if the extra is absent.
                return activity.intent.getParcelableExtra<MusicInfo>("data")
            }

            2 -> {
                activity.exoPlayerUtils.controller.seekBack()
                // Copying the player position right after the seek updates the progress state at
                // once.
                activity.musicPlayProgress.longValue =
                    activity.exoPlayerUtils.player.currentPosition
            }

            3 -> {
                // Pausing removes any queued message 1000 from mHandler, and playing posts one, so
                // that message is tied to the play state.
                if (activity.exoPlayerUtils.isPlaying()) {
                    activity.mHandler.removeMessages(1000)
                    activity.exoPlayerUtils.pause()
                } else {
                    activity.mHandler.sendEmptyMessage(1000)
                    activity.exoPlayerUtils.play()
                }
            }

            4 -> {
                activity.exoPlayerUtils.seekForward()
                activity.musicPlayProgress.longValue =
                    activity.exoPlayerUtils.player.currentPosition
            }

            else -> {
                val selectedList = activity.mAdapter.getData().filter {
                    it.isSelect
                }
                // With nothing selected, the user sees a toast and no dialog opens.
                if (selectedList.isEmpty()) {
                    ToastUtils.show(activity.getString(R.string.qa_music_6fd7bfa07e7b))
                } else {
                    // Clearing first stops tags from an earlier export from carrying into this
                    // one.
                    activity.separationData.clear()
                    activity.separationData.addAll(selectedList.map { it.tag }.toMutableList())
                    // The source path may be null here. A null path is caught later, when the
                    // separation start checks the file.
                    activity.saveMusicManager.requestSave(
                        activity.data?.path,
                        "wav",
                        onConfirm = SeparatorCallback(7, activity)
                    )
                }
            }
        }
        return Unit
    }
}
