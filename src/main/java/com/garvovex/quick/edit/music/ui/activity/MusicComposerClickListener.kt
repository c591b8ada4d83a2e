/*
 * Handles the composer screen's back, export and play buttons, chosen by action, all sharing one
 * Ref.LongRef timestamp so they debounce together. Back finishes the activity. Export checks the
 * timeline and requests storage permission before running DeferredActionTask mode 1. Play toggles
 * the editor between paused and scrolling playback, working out how far and how long rvCompose
 * must scroll.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.databinding.ActivityMusicComposerBinding
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlin.jvm.internal.Ref

class MusicComposerClickListener(val lastClickTime: Ref.LongRef, val activity: MusicComposerActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                // A tap within 600 ms of the previous one is ignored, yet the timestamp still
                // moves, so rapid tapping stays rejected until a 600 ms gap occurs.
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return
                }
                lastClickTime.element = currentTime
                // The toast shows first when export is unfinished, but the activity finishes in
                // either case.
                if (!activity.isExportFinished()) ToastUtils.show(R.string.title_saving_data)
                activity.finish()
            }
            1 -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return
                }
                lastClickTime.element = currentTime
                // An empty timeline, with duration 0 or less, stops export with a toast before any
                // permission prompt.
                if (activity.mEditor.getTimeLine().getDuration() <= 0) {
                    ToastUtils.show(activity.getString(R.string.please_choose_composition_material))
                    return
                }
                activity.permissionManager.request(
                    activity.storagePermissions,
                    activity.getString(R.string.permission_write_message),
                    activity.getString(R.string.permission_storage),
                    onGranted = { DeferredActionTask(activity, 1)() }
                )
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return
                }
                lastClickTime.element = currentTime
                if (activity.mEditor.getState() === HuaweiAudioEditor.State.PLAY) {
                    activity.mEditor.pauseTimeLine()
                    (activity.binding as ActivityMusicComposerBinding).rvCompose.post(
                        MusicComposerUiRunnable(activity, 0)
                    )
                } else {
                    // The item with the latest startTime sets the length, and a null startTime
                    // counts as 0. The result is that item's seconds plus 1, or 1 for an empty
                    // list; latest seconds 3 gives totalSeconds 4 and totalMilliseconds 2000.
                    val totalSeconds = (activity.composerAdapter.items.maxByOrNull { it.startTime ?: 0L }?.seconds ?: 0) + 1
                    val totalMilliseconds = totalSeconds * 500
                    val binding = activity.binding as ActivityMusicComposerBinding
                    binding.ivPlay.setSelected(true)
                    val duration = activity.mEditor.getTimeLine().getDuration()
                    val secondWidth = com.blankj.utilcode.util.SizeUtils.dp2px(32.5f)
                    val stepWidth = secondWidth / 500.0f
                    val totalDistance = secondWidth * totalSeconds
                    val position = activity.scrollOffset
                    // At or past the end, the list rewinds to 0 and scrolls the full distance.
                    // Otherwise it scrolls the remainder from position / stepWidth: with
                    // secondWidth 100 px, stepWidth is 0.2, so position 50 px gives 250.
                    if (position >= totalDistance) {
                        binding.rvCompose.scrollToPosition(0)
                        binding.rvCompose.post(
                            MusicScrollRunnable(activity, totalDistance, totalMilliseconds, duration)
                        )
                    } else {
                        binding.rvCompose.post(
                            MusicScrollSeekRunnable(
                                activity,
                                totalDistance - position,
                                totalMilliseconds,
                                position.toFloat() / stepWidth,
                                duration
                            )
                        )
                    }
                }
            }
        }
    }
}
