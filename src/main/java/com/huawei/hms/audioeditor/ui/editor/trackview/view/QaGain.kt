/*
 * Acts as a Runnable that carries out one deferred action on a stored target, picked by an integer
 * selector fixed when it is built. The actions include re-laying out or redrawing a track view,
 * passing the target to static helpers, delivering an overlay-permission result, showing the soft
 * keyboard, starting a MediaCodec, and releasing a reference-counted resource. Other actions
 * switch slow-motion playback on or off and record the name of a loaded library file. The
 * slow-motion branch posts the controller's checkRunnable again after 10 ms, so it keeps polling
 * the playback position until the mode becomes 2. Each branch casts the target to the type it
 * expects, so a selector paired with the wrong target fails with ClassCastException.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view

import android.media.MediaCodec
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import checks.Checks
import com.huawei.hms.network.embedded.ad
import com.huawei.hms.network.embedded.fb
import com.huawei.hms.network.file.core.c
import com.huawei.hms.network.file.core.f.i
import com.garvovex.quick.edit.music.ui.dialog.EditLyricDialog
import com.garvovex.quick.filepicker.ui.QuickDirectoryFragment
import com.oplus.tbl.exoplayer2.drm.QaNode
import com.oplus.tblplayer.Qa15_2
import com.oplus.tblplayer.Qa16_2
import floatpermission.OverlayPermissionFragment
import libloader.DynamicLibraryLoader
import logging.LogUtil
import LandeVik.FlowResource
import slowmotion.SlowMotionController
import strings.StringConcat
import support.DispatchAction
import support.OverlayPermissionChecker
import taskgraph.TaskNode
import tasks.BeatTask
import tasks.FlowHolder
import java.io.File

/**
 * Runs the deferred action selected by [q_fx_27] on [q_fx_28].
 */
class QaGain(
    @JvmField val q_fx_28: Any?,
    @JvmField val q_fx_27: Int
) : Runnable {

    override fun run() {
        // A selector with no branch of its own goes to the final else, which treats the target as
        // a File.
        when (q_fx_27) {
            0 -> {
                (q_fx_28 as NormalTrackView).requestLayout()
            }
            1 -> {
                (q_fx_28 as WaveTrackView).invalidate()
            }
            2 -> {
                // Selectors 2 to 5 each pass the target to a static method on the target's own
                // class.
                ad.q_fx_10(q_fx_28 as ad)
            }
            3 -> {
                fb.q_fx_10(q_fx_28 as fb)
            }
            4 -> {
                c.q_fx_10(q_fx_28 as c)
            }
            5 -> {
                i.q_fx_10(q_fx_28 as i)
            }
            6 -> {
                val fragment = q_fx_28 as OverlayPermissionFragment
                val activity = fragment.activity
                // If the fragment has no activity, nothing is delivered and the static listener is
                // kept for later.
                if (activity != null) {
                    val granted = OverlayPermissionChecker.hasPermission(activity)
                    val message = "PermissionFragment onActivityResult: $granted"
                    val listener = OverlayPermissionFragment.listener
                    if (listener != null) {
                        if (granted) {
                            listener.onGranted()
                        } else {
                            listener.onDenied("No permission exception. You need to turn on overlay permissions.")
                        }
                    }
                    // The static listener is cleared after a single delivery. The fragment then
                    // removes itself with commitAllowingStateLoss, which lets the removal go ahead
                    // even after the activity's state has been saved.
                    OverlayPermissionFragment.listener = null
                    fragment.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
            7 -> {
                val editText = q_fx_28 as EditText
                // "input_method" is the Context.INPUT_METHOD_SERVICE name, and flag 0 asks for the
                // keyboard with no extra flags.
                val inputMethodManager = editText.context
                    .getSystemService("input_method") as InputMethodManager?
                inputMethodManager?.showSoftInput(editText, 0)
            }
            8 -> {
                EditLyricDialog.runPendingAction(q_fx_28 as EditLyricDialog)
            }
            9 -> {
                val fragment = q_fx_28 as QuickDirectoryFragment
                // Only hides the pull-to-refresh spinner and loads no data.
                fragment.binding.refreshLayout.isRefreshing = false
            }
            10 -> {
                (q_fx_28 as MediaCodec).start()
            }
            11 -> {
                (q_fx_28 as QaNode).q_fx_12(null)
            }
            13 -> {
                ((q_fx_28 as TaskNode).payload as FlowHolder).flow as FlowResource
                throw UnsupportedOperationException()
            }
            14 -> {
                val beatTask = q_fx_28 as BeatTask
                DispatchAction(beatTask, 5)
                throw NullPointerException()
            }
            15 -> {
                val flowResource = q_fx_28 as FlowResource
                // Each run gives up one reference. For example, a count of 2 drops to 1 and the
                // resource is kept, while a count of 1 drops to 0 and the resource is released.
                val count = flowResource.refCount - 1
                flowResource.refCount = count
                // Release the underlying resource once the last reference is gone
                if (count <= 0) {
                    // A count below zero means there were more releases than acquires, and the
                    // exception message carries the stored negative count.
                    if (count < 0) {
                        throw IllegalStateException(flowResource.refCount.toString())
                    }
                    val resource = flowResource.resource
                    Checks.checkNotNull(resource)
                    resource.release()
                }
            }
            16 -> {
                val player: Qa15_2 = (q_fx_28 as Qa16_2).q_fx_31.q_fx_28
                // The static helper is called with 1 only when the player's q_fx_39 is 1;
                // otherwise the run does nothing.
                if (player.q_fx_39 == 1) {
                    Qa15_2.q_fx_18(player, 1)
                }
            }
            17 -> {
                val controller = q_fx_28 as SlowMotionController
                val mode = controller.mode
                val player = controller.player
                // Mode 2 restores full volume and normal speed and does not post again, which ends
                // the polling loop.
                if (mode == 2) {
                    LogUtil.log("SlowMotionManager", "need to stop slow")
                    player.setVolume(1.0f)
                    player.setPlaybackRate(1.0f)
                } else {
                    val currentPosition = player.currentPosition
                    // The isSlowing flag makes settings change only on entry to or exit from the
                    // slow range, not on every poll. On entry the rate becomes 1/slowFactor, so a
                    // slowFactor of 4 plays at 0.25 speed with sound muted.
                    if (!controller.isSlowing && controller.isInSlowRange(currentPosition)) {
                        val message = StringConcat.concat("need to slow, pos: ", currentPosition)
                        LogUtil.log("SlowMotionManager", message)
                        player.setVolume(0.0f)
                        player.setPlaybackRate(1.0f / controller.slowFactor)
                        controller.isSlowing = true
                    } else if (controller.isSlowing && !controller.isInSlowRange(currentPosition)) {
                        val message = StringConcat.concat("need to real, pos: ", currentPosition)
                        LogUtil.log("SlowMotionManager", message)
                        player.setVolume(1.0f)
                        player.setPlaybackRate(1.0f)
                        controller.isSlowing = false
                    }
                    // Poll the playback position again shortly
                    controller.handler.postDelayed(controller.checkRunnable, 10L)
                }
            }
            else -> {
                val file = q_fx_28 as File
                val loadedFileNames = DynamicLibraryLoader.loadedFileNames
                // Locking the shared list makes the contains check and the add one step, so the
                // same file name is never added twice by this code.
                synchronized(loadedFileNames) {
                    val message = "fileName is " + file.name
                    LogUtil.log("LibraryLoaderDynamic", message)
                    if (!loadedFileNames.contains(file.name)) {
                        loadedFileNames.add(file.name)
                    }
                }
            }
        }
    }
}
