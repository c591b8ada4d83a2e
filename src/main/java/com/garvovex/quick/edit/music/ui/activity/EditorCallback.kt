/*
 * Funnels ten MusicEditorActivity callbacks through one function type: kind, fixed at
 * construction, picks a branch, and that branch casts arg to the type it expects, so a mismatched
 * arg throws ClassCastException. The branches either write the activity's Compose state (player
 * status, duration, progress, dialog visibility), forward to exoPlayerUtils, or start a rename or
 * metadata save. Every branch returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import com.garvovex.quick.edit.music.manager.MediaManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File

/** Callbacks of [MusicEditorActivity]; [kind] selects which one runs. */
class EditorCallback(
    val activity: MusicEditorActivity,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                // A single list item holds the player, the format picker and the save button, so
                // they all scroll together.
                scope.item {
                    with(MusicEditorItemContent(activity)) { Content() }
                }
                return Unit
            }
            1 -> {
                val it = arg as Boolean
                activity.playerStatus.value = it
                return Unit
            }
            2 -> {
                val it = arg as Long
                // Durations of zero or below are ignored, so the last positive value stays both on
                // screen and in data.
                if (it > 0) {
                    activity.musicDuration.longValue = it
                    activity.data?.duration = it
                }
                return Unit
            }
            3 -> {
                val it = arg as Long
                activity.playProgress.longValue = it
                return Unit
            }
            4 -> {
                val it = arg as Float
                activity.exoPlayerUtils.setPlaybackSpeed(it)
                return Unit
            }
            5 -> {
                val it = arg as Int
                activity.exoPlayerUtils.seekTo(it)
                return Unit
            }
            6 -> {
                val it = arg as String
                val path = activity.data?.path ?: ""
                val song0 = File(path)
                if (!song0.exists()) {
                    ToastUtils.show(activity.getString(2132084049))
                } else {
                    // The rename waits for the ad: RenameAction kind 0 receives the ad's registry
                    // and attaches the save for the typed name.
                    activity.adControl.showAd(activity, RenameAction(activity, song0, it, 0))
                }
                return Unit
            }
            7 -> {
                val it = arg as String
                // The lambda given here is the one that shows the toast and hides the progress
                // dialog.
                MediaManager.updateMediaMetadata(it) {
                    ToastUtils.show(activity.getString(2132084020))
                    activity.progressDialogVisible.value = false
                }
                return Unit
            }
            8 -> {
                val it = arg as Float
                activity.progressValue.value = it
                return Unit
            }
            else -> {
                val it = arg as String
                // Kinds above 8 and any negative kind land here and close the progress dialog
                // before the toast.
                activity.progressDialogVisible.value = false
                ToastUtils.show(activity.getString(2132084019))
                return Unit
            }
        }
    }
}
