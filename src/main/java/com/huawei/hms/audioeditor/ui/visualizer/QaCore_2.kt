/*
 * Wraps a target object, an argument and an integer code in one Runnable so that many small
 * deferred actions can share a single class. run() switches on q_fx_27, casts q_fx_28 and q_fx_29
 * to the types that branch expects, and forwards them to a callback, listener, manager or static
 * helper. The caller must pair each code with objects of matching types: the casts are unchecked,
 * so a mismatch throws ClassCastException only when run executes, not when the instance is built.
 * The default branch turns raw PCM bytes into a 256-bin magnitude spectrum for a track listener.
 */
package com.huawei.hms.audioeditor.ui.visualizer

import floating.FloatCallback
import floating.FloatState
import floating.FloatWindowManager

import checks.Assertions2

import player.StreamPlayer

import tasks.BeatTask

import sync.SyncNode

import flow.FlowHolder
import flow.FlowNode
import flow.FlowSource

import timeline.SeekMap2
import timeline.MediaTimeline
import timeline.MathUtils

import command.CommandFlow

import dispatch.StateDispatcher
import dispatch.TuneState

import buffers.BufferHolder
import buffers.NodeFactory

import session.SessionEvents
import session.SessionFlow
import session.SessionInfo
import session.SessionWorker

import status.StatusEvent

import ffmpeg.FfmpegCallback

import events.EventChannel

import provider.ProviderNode

import fft.ComplexNumber
import fft.TimeScaleLevel

import logging.Logger

import android.content.Context
import android.view.Surface

import androidx.media3.common.util.QaWave_2

import com.blankj.utilcode.util.Qa21_2
import com.huawei.hms.network.file.api.Progress
import com.huawei.hms.network.file.api.Request
import com.huawei.hms.network.file.api.Response
import com.huawei.hms.network.file.core.f.j
import com.garvovex.quick.filepicker.ui.QuickDirectoryFragment
import com.garvovex.quick.filepicker.ui.QuickFilePickerActivity
import com.oplus.tbl.exoplayer2.at
import com.oplus.tbl.exoplayer2.util.k.c
import com.oplus.tblplayer.Qa14_2
import com.zlw.main.recorderlib.recorder.QaTrack

import java.io.File
import java.util.concurrent.CountDownLatch

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Runs one of several deferred actions, chosen by [q_fx_27], on [q_fx_28] with [q_fx_29].
 */
class QaCore_2(
    @JvmField val q_fx_28: Any?,
    @JvmField val q_fx_29: Any?,
    @JvmField val q_fx_27: Int,
) : Runnable {

    /**
     * Holds no state beyond the three constructor values, so running the same instance twice
     * repeats the same action on the same objects, on whatever thread executes it.
     */
    override fun run() {
        // Codes 0 to 28 are matched explicitly except 18; any other value, 18 and negatives
        // included, falls to the else branch, which needs a QaTrack and a ByteArray.
        when (q_fx_27) {
            0 -> {
                val task = q_fx_28 as F
                val path = q_fx_29 as String
                F.q_fx_10(task, path)
            }

            // Codes 1 to 3 share a target of type j and differ only in the argument type and the
            // static j method they forward to.
            1 -> {
                val task = q_fx_28 as j
                val progress = q_fx_29 as Progress
                j.q_fx_10(task, progress)
            }

            2 -> {
                val task = q_fx_28 as j
                val request = q_fx_29 as Request
                j.q_fx_12(task, request)
            }

            3 -> {
                val task = q_fx_28 as j
                val response = q_fx_29 as Response
                j.q_fx_14(task, response)
            }

            4 -> {
                val callback = q_fx_28 as FloatCallback
                val state = q_fx_29 as FloatState
                // The view is registered only when checkFloat returns true, keyed by the window's
                // floatTag; that tag must be non-null here or !! throws before the map changes.
                if (state.checkFloat()) {
                    FloatWindowManager.instance.windowMap[callback.window.floatTag!!] = callback.windowView
                }
            }

            5 -> {
                // A null callback drops the error silently; a throwable without a message is
                // reported with a fixed fallback string instead.
                val callback = q_fx_28 as FfmpegCallback?
                val error = q_fx_29 as Throwable
                callback?.invoke(error.message ?: "FFmpeg 初始化失败")
            }

            6 -> {
                val fragment = q_fx_28 as QuickDirectoryFragment
                val fileName = q_fx_29
                // The directory is reloaded whether or not the fragment is resumed; the scroll
                // below is attempted only while it is resumed.
                fragment.reloadDirectory(fragment.directory)
                if (fragment.isResumed) {
                    // q_fx_29 is compared by equality with each File name, so it must be a String
                    // to ever match; no match gives -1 and skips the scroll, as does a null layout
                    // manager.
                    val index = fragment.adapter.data.indexOfFirst { file -> file.name == fileName }
                    index.takeIf { value -> value != -1 }?.let { targetIndex ->
                        fragment.binding.fileList.layoutManager?.scrollToPosition(targetIndex)
                    }
                }
            }

            7 -> {
                val activity = q_fx_28 as QuickFilePickerActivity
                val root = q_fx_29 as File
                QuickFilePickerActivity.applyFilter(activity, root)
            }

            8 -> {
                val channel = q_fx_28 as EventChannel
                val context = q_fx_29 as Context
                channel.flushEvents(context)
            }

            9 -> {
                val core = q_fx_28 as CommandFlow
                val output = q_fx_29 as String
                // Code 9 hands a String to listener.b; code 10 hands an Exception to listener.a on
                // the same CommandFlow listener.
                core.listener.b(output)
            }

            10 -> {
                val core = q_fx_28 as CommandFlow
                val error = q_fx_29 as Exception
                core.listener.a(error)
            }

            11 -> {
                val sync = q_fx_28 as SyncNode
                throw NullPointerException()
            }

            12 -> {
                val core = q_fx_28 as FlowNode
                val error = q_fx_29 as InterruptedException
                at.a(error)
                throw NullPointerException()
            }

            13 -> {
                val core = q_fx_28 as FlowNode
                val command = q_fx_29 as Qa21_2
                val size = command.q_fx_28
                throw NullPointerException()
            }

            14 -> {
                val provider = q_fx_28 as ProviderNode
                val event = q_fx_29 as at
                // The provider's holder must be a FlowHolder whose flow is a SessionFlow; if
                // either cast fails, nothing is queued.
                val flow = (provider.holder as FlowHolder).flow as SessionFlow
                val worker = flow.worker
                // The work is not run inline: a QaWave_2 with code 21, carrying the flow, its
                // worker and the event, is queued on the flow's executor.
                flow.executor.execute(QaWave_2(21, flow, worker, event))
            }

            15 -> {
                val source = q_fx_28 as FlowSource
                val counter = q_fx_29 as CountDownLatch
                BeatTask(source, counter, 1)
                throw NullPointerException()
            }

            16 -> {
                val core = q_fx_28 as Assertions2
                val event = q_fx_29 as c
                at.a(event)
                throw NullPointerException()
            }

            17 -> {
                val core = q_fx_28 as Assertions2
                val status = q_fx_29 as StatusEvent
                val code = status.code
                throw NullPointerException()
            }

            19 -> {
                val player = q_fx_28 as StreamPlayer
                val timeline = q_fx_29 as MediaTimeline
                // While seekHolder is null the timeline itself becomes pendingTime; otherwise a
                // SeekMap2 is built from the same constant that the live test below compares
                // against.
                player.pendingTime = if (player.seekHolder == null) timeline else SeekMap2(-9223372036854775807L)
                player.durationUs = timeline.b()
                // isLive needs both knownDuration equal to -1 and timeline.b() equal to that
                // constant, and it is set before state and applyState because both read it.
                player.isLive = player.knownDuration == -1L && timeline.b() == -9223372036854775807L
                // Example: knownDuration -1 with b() equal to the constant gives isLive true and
                // state 7; any other pairing gives state 1.
                player.state = if (player.isLive) 7 else 1
                player.seekMap.applyState(
                    player.durationUs,
                    timeline.a(),
                    player.isLive
                )
                // Listeners are notified only when flagSet is false; otherwise the fields change
                // without notification.
                if (!player.flagSet) {
                    player.notifyListeners()
                }
            }

            20 -> {
                val core = q_fx_28 as NodeFactory
                val format = q_fx_29 as BufferHolder
                NodeFactory.create(format)
            }

            21 -> {
                val core = q_fx_28 as SessionWorker
                core.onData()
            }

            22 -> {
                val core = q_fx_28 as SessionFlow
                val node = q_fx_29 as SessionWorker
                // finish is reached only if verify on the flow's handle returns normally.
                Assertions2.verify(core.handle)
                node.finish()
            }

            23 -> {
                val sync = q_fx_28 as SessionEvents
                val info = q_fx_29 as SessionInfo
                sync.listener.onSessionInfo(info)
            }

            24 -> {
                val sync = q_fx_28 as SessionEvents
                val error = q_fx_29 as String
                sync.listener.a(error)
            }

            25 -> {
                val sync = q_fx_28 as SessionEvents
                val surface = q_fx_29 as Surface
                sync.listener.a(surface)
            }

            26 -> {
                val sync = q_fx_28 as Qa14_2
                val money = q_fx_29 as Array<String>
                // Codes 26 and 27 both report through notifyOnInfo, 20005 with a String array and
                // 20004 with the list copied into an array; the cast to Array<Any> holds at
                // runtime because JVM arrays are covariant.
                sync.q_fx_29.notifyOnInfo(20005, money as Array<Any>)
            }

            27 -> {
                val sync = q_fx_28 as Qa14_2
                val money = q_fx_29 as List<*>
                sync.q_fx_29.notifyOnInfo(20004, money.toTypedArray<Any?>() as Array<Any>)
            }

            28 -> {
                val core = q_fx_28 as StateDispatcher
                val tune = q_fx_29 as TuneState
                StateDispatcher.applyState(tune)
            }

            else -> {
                val track = q_fx_28 as QaTrack
                val data = q_fx_29 as ByteArray
                // Nothing is computed when q_fx_13 is null; it is read again at delivery, so a
                // listener cleared in between drops the result.
                if (track.q_fx_13 != null) {
                    val settings = track.q_fx_23
                    val babyDataToVoice =
                        if (data.size < 1024) {
                            Logger.logDebug("QaTrack", "makeFftData")
                            null
                        } else {
                            // Bytes are read as little-endian signed 16-bit samples, the low byte
                            // masked to 0..255 and the high byte keeping its sign. Example: 0x34,
                            // 0x12 gives 0x1234 = 4660; 0xFF, 0xFF gives -256 or 255 = -1. An odd
                            // trailing byte is ignored.
                            val shortData = ShortArray(data.size shr 1)
                            for (i in shortData.indices) {
                                val k = data[i * 2].toInt() and 255
                                val j: Int = data[(i * 2) + 1].toInt() shl 8
                                shortData[i] = (j or k).toShort()
                            }
                            // Only the first 512 samples are transformed, whatever the buffer
                            // length; a 4096-byte buffer still contributes only its first 1024
                            // bytes.
                            val d = DoubleArray(512) { shortData[it].toDouble() }
                            //分别存储虚部与实部
                            val coreS = Array(512) { ComplexNumber(d[it], 0.0) }
                            val r0 = DoubleArray(256)
                            val coreS2 = MathUtils.fft(coreS)
                            for (i in 0 until 256) {
                                // Only the first 256 bins are kept, each as its magnitude divided
                                // by 512.
                                r0[i] =
                                    sqrt((coreS2[i].real.pow(2.0) + coreS2[i].imag.pow(2.0))) / 512
                            }
                            // Both levels yield 256 bytes in 0..127, since magnitudes are
                            // non-negative, capped at 127 and truncated toward zero by toInt.
                            when (settings.level) {
                                TimeScaleLevel.Original -> {
                                    var max = 0.0
                                    for (value in r0) {
                                        if (value > max) {
                                            max = value
                                        }
                                    }
                                    // This level rescales instead of clipping: when the peak
                                    // exceeds 127, every bin is divided by peak/128. Example: peak
                                    // 256 gives scale 2, so 256 becomes 128 and is then capped to
                                    // 127, while 100 becomes 50.
                                    val scale = if (max > 127.0) max / 128.0 else 1.0
                                    ByteArray(256).also { m ->
                                        repeat(256) {
                                            val y: Double = r0[it] / scale
                                            m[it] = (if (y > 127.0) 127.0 else y).toInt().toByte()
                                        }
                                    }
                                }

                                else -> {
                                    // Other levels clip each bin at 127 without rescaling, so
                                    // every bin above 127 becomes 127.
                                    ByteArray(256).also { m ->
                                        m.forEachIndexed { i, y ->
                                            m[i] = (if (r0[i] > 127.0) 127.0 else r0[i]).toInt().toByte()
                                        }
                                    }
                                }
                            }
                        }
                    // The spectrum is delivered on the thread running this Runnable, and only when
                    // the size check above let it be built.
                    babyDataToVoice?.let { track.q_fx_13?.onFftData(it) }
                }
            }
        }
    }
}
