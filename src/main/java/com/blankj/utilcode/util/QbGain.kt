/*
 * Runs many unrelated message loops in one Handler subclass. The type code given at construction
 * picks the branch of handleMessage, and the target is cast to the class that branch expects, so a
 * type paired with the wrong target throws ClassCastException. Several branches poll on what 1000:
 * they copy the player's current position into a progress value and post 1000 again. Types above
 * 11 go to the private q_fx_10, which serves id requests against a Qm12.QaTrack and wakes a waiter
 * on its lock once an id is handled.
 */
package com.blankj.utilcode.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.ad.web.QYWebView
import com.garvovex.quick.edit.music.databinding.ActivityCutMusicTimeBinding
import com.garvovex.quick.edit.music.ui.activity.AudioNoiseReducerActivity
import com.garvovex.quick.edit.music.ui.activity.AudioPlayerActivity
import com.garvovex.quick.edit.music.ui.activity.AudioReverseActivity
import com.garvovex.quick.edit.music.ui.activity.AudioSeparatorActivity
import com.garvovex.quick.edit.music.ui.activity.FileManagerActivity
import com.garvovex.quick.edit.music.ui.activity.MusicEditorActivity
import com.garvovex.quick.edit.music.ui.activity.MusicTrimmerActivity
import com.garvovex.quick.edit.music.ui.fragment.MediaFragment
import kotlin.jvm.internal.Qa11_2

/**
 * Handler whose work is chosen by [q_fx_10]; [q_fx_11] is the object it acts on.
 */
class QbGain : Handler {
    /**
     * Set once at construction. 0 forwards to a wrapped Handler, 1 to 11 select a branch of
     * handleMessage, and any other value goes to the private q_fx_10.
     */
    @JvmField
    val q_fx_10: Int

    @JvmField
    val q_fx_11: Any

    /**
     * Messages run on the given looper's thread.
     */
    constructor(target: Any, looper: Looper, type: Int) : super(looper) {
        q_fx_10 = type
        q_fx_11 = target
    }

    /**
     * The no-argument super() binds to the calling thread's looper. Type 0 forwards every message
     * to the wrapped handler.
     */
    constructor(handler: Handler) : super() {
        q_fx_10 = 0
        q_fx_11 = handler
    }

    override fun dispatchMessage(msg: Message) {
        // Only type 0 replaces dispatch. The wrapped handler's dispatchMessage runs, and any
        // exception it throws is printed instead of leaving this method.
        when (q_fx_10) {
            0 -> try {
                val it = q_fx_11 as Handler
                it.dispatchMessage(msg)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            else -> super.dispatchMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        when (q_fx_10) {
            // Normal dispatch for type 0 never reaches this line, because dispatchMessage above
            // does not call super. It runs only when handleMessage is called directly.
            0 -> (q_fx_11 as Handler).handleMessage(msg)
            1 -> {
                super.handleMessage(msg)
                QYWebView.log(4, "handleMessage what :" + msg.what)
                when (msg.what) {
                    0 -> {
                        val isPageFinished = (q_fx_11 as QYWebView).isPageFinished
                    }

                    // Each what 1 message posts another what 1 to the web view's own handler after
                    // 500 ms, which keeps a periodic loop running.
                    1 -> {
                        (q_fx_11 as QYWebView).webHandler.sendEmptyMessageDelayed(1, 500)
                    }
                }
            }

            2 -> {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    q_fx_11 as AudioNoiseReducerActivity
                    // The position is copied only while the getFromUserState value is false. The
                    // value must be a non-null Boolean for the cast to succeed.
                    if (!(q_fx_11.getFromUserState().getValue() as Boolean)) {
                        q_fx_11.getMusicPlayProgress()
                            .setLongValue(q_fx_11.getExoPlayerUtils().getPlayer().getCurrentPosition())
                    }
                    // The next poll is posted even when the update was skipped, so polling goes on
                    // about ten times a second until pending what 1000 messages are removed from
                    // this handler.
                    sendEmptyMessageDelayed(1000, 100)
                }
            }

            3 -> {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    q_fx_11 as AudioPlayerActivity
                    if (!(q_fx_11.getFromUserState().getValue() as Boolean)) {
                        q_fx_11.getMusicPlayProgress()
                            .setLongValue(q_fx_11.getExoPlayerUtils().getPlayer().getCurrentPosition())
                    }
                    sendEmptyMessageDelayed(1000, 100)
                }
            }

            4 -> {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    // This is the same 100 ms poll as type 2, but it writes into positionState.
                    q_fx_11 as AudioReverseActivity
                    if (!(q_fx_11.getFromUserState().getValue() as Boolean)) {
                        q_fx_11.positionState
                            .setLongValue(q_fx_11.getExoPlayerUtils().getPlayer().getCurrentPosition())
                    }
                    sendEmptyMessageDelayed(1000, 100)
                }
            }

            5 -> {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    q_fx_11 as AudioSeparatorActivity
                    if (!(q_fx_11.getFromUserState().getValue() as Boolean)) {
                        q_fx_11.getMusicPlayProgress()
                            .setLongValue(q_fx_11.getExoPlayerUtils().getPlayer().getCurrentPosition())
                    }
                    sendEmptyMessageDelayed(1000, 100)
                }
            }

            6 -> {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    // msg.obj must be a String here, and it becomes the new search-data value.
                    val searchText: String = msg.obj as String
                    q_fx_11 as FileManagerActivity
                    q_fx_11.getSearchData().setValue(searchText)
                }
            }

            7 -> {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    q_fx_11 as MusicEditorActivity
                    if (!(q_fx_11.getFromUserState().getValue() as Boolean)) {
                        q_fx_11.playProgress
                            .setLongValue(q_fx_11.getExoPlayerUtils().getPlayer().getCurrentPosition())
                    }
                    sendEmptyMessageDelayed(1000, 100)
                }
            }

            8 -> {
                super.handleMessage(msg)
                if (msg.what == 1000) {
                    q_fx_11 as MusicTrimmerActivity
                    // The wave position is synced only while getStartTouchProgress is false.
                    if (!q_fx_11.getStartTouchProgress()) {
                        MusicTrimmerActivity.syncWavePosition(q_fx_11)
                    }

                    val exoPlayerUtils = q_fx_11.exoPlayerUtils
                    // Playback counts as finished once the position reaches rightValue. For
                    // example, with rightValue 30000, a position of 30010 pauses the player and
                    // redraws the waveform. Only when not finished is the next check posted after
                    // 30 ms, so this poll stops itself.
                    var isFinishPlaying: Boolean =
                        exoPlayerUtils.getPlayer().getCurrentPosition() >= q_fx_11.rightValue
                    if (isFinishPlaying) {
                        exoPlayerUtils.pause()
                        (q_fx_11.getBinding() as ActivityCutMusicTimeBinding).waveformView.invalidate()
                    }
                    if (!isFinishPlaying) {
                        sendEmptyMessageDelayed(1000, 30)
                    }
                }
            }

            9 -> {
                super.handleMessage(msg)
                // This branch does not check msg.what, so every message must carry a String obj.
                // The text is posted as a Pair with the fragment's type on the "SEARCH_FILE" bus.
                val text: String = msg.obj as String
                q_fx_11 as MediaFragment
                LiveEventBus.get("SEARCH_FILE", Pair::class.java)
                    .post(Pair(q_fx_11.getFromType(), text))
            }

            10 -> {
                super.handleMessage(msg)
                // This matches type 1, but for the other QYWebView class.
                com.garvovex.quick.edit.music.widget.web.QYWebView.log(4, "handleMessage what :" + msg.what)
                when (msg.what) {
                    0 -> {
                        val isPageFinished =
                            (q_fx_11 as com.garvovex.quick.edit.music.widget.web.QYWebView).isPageFinished
                    }

                    1 -> {
                        (q_fx_11 as com.garvovex.quick.edit.music.widget.web.QYWebView).webHandler
                            .sendEmptyMessageDelayed(1, 500)
                    }
                }
            }

            11 -> {
                // Every message type ends in a NullPointerException.
                q_fx_11 as QfNode.QaNode
                val queue = QfNode.QaNode.q_fx_10
                when (msg.what) {
                    0 -> {
                        msg.obj as QfNode.QaTrack
                        try {
                            throw kotlin.NullPointerException()
                        } catch (t: java.lang.RuntimeException) {
                            throw kotlin.NullPointerException()
                        }
                    }
                    1 -> {
                        msg.obj as QfNode.QaTrack
                        try {
                            throw kotlin.NullPointerException()
                        } catch (t: java.lang.RuntimeException) {
                            throw kotlin.NullPointerException()
                        }
                    }
                    2 -> throw kotlin.NullPointerException()
                    else -> {
                        val exception = IllegalStateException(msg.what.toString())
                        throw kotlin.NullPointerException()
                    }
                }
            }
            else -> q_fx_10(msg)
        }
    }

    /**
     * Handles id requests: 1 resolves an id and syncs it, 2 unbinds the service, 3 resolves an id.
     */
    private fun q_fx_10(msg: Message) {
        super.handleMessage(msg)
        // IdType comes from the message's Bundle. A missing key gives null, which is passed on
        // unchanged.
        val idType = msg.data.getString("IdType")
        when (msg.what) {
            1 -> {
                val track = q_fx_11 as Qm12.QaTrack
                // Case 2 clears q_fx_10 after unbinding, so null here means unbinding happened or
                // the field was never set. The request is logged with 1009 and dropped without a
                // notify on the lock.
                if (track.q_fx_10 == null) {
                    Log.e("IDHelper", track.q_fx_11.toString() + " 1009")
                    return
                }
                try {
                    val id = track.q_fx_11(idType)
                    val context = track.q_fx_17
                    // The cast requires the track to also be a Qe29.QaSync. q_fx_21 picks where
                    // the id is stored: 0 goes to Qe29.QaCore_2, and 1 or any other value goes to
                    // Qm14.QaWave_2.
                    when ((track as Qe29.QaSync).q_fx_21) {
                        0 -> {
                            Qe29.QaCore_2.q_fx_10.q_fx_11(context, idType, id)
                        }
                        1 -> {
                            Qm14.QaWave_2.q_fx_10.q_fx_11(context, idType, id)
                        }
                        else -> {
                            Qm14.QaWave_2.q_fx_10.q_fx_11(context, idType, id)
                        }
                    }
                    val lock = track.q_fx_13
                    // notify wakes one thread waiting on q_fx_13. It runs only after the id has
                    // been stored. When an exception occurs, no notify is sent and the error is
                    // reported with a code instead.
                    synchronized(lock) { (lock as java.lang.Object).notify() }
                } catch (e: RemoteException) {
                    Qa11_2.q_fx_19("1005", e)
                } catch (e: java.lang.Exception) {
                    Qa11_2.q_fx_19("1054", e)
                }
            }
            2 -> {
                val track2 = q_fx_11 as Qm12.QaTrack
                // Unbinding holds the track's monitor, so it cannot interleave with other code
                // synchronized on the track. The connection is unbound only when both context and
                // connection are non-null, but q_fx_10 is cleared whenever it was set.
                synchronized(track2) {
                    try {
                        if (track2.q_fx_10 != null) {
                            val context = track2.q_fx_17
                            if (context != null) {
                                val connection = track2.q_fx_14
                                if (connection != null) {
                                    context.unbindService(connection)
                                }
                            }
                            track2.q_fx_10 = null
                        }
                    } catch (e: java.lang.Exception) {
                        Qa11_2.q_fx_19("1010", e)
                    }
                }
            }
            3 -> {
                val track3 = q_fx_11 as Qm12.QaTrack
                if (track3.q_fx_10 == null) {
                    Log.e("IDHelper", track3.q_fx_11.toString() + " 1009")
                    return
                }
                try {
                    // Type 3 fetches the id but discards it, and then only the notify on q_fx_13
                    // follows.
                    track3.q_fx_11(idType)
                    val lock = track3.q_fx_13
                    synchronized(lock) { (lock as java.lang.Object).notify() }
                } catch (e: RemoteException) {
                    Qa11_2.q_fx_19("1055", e)
                } catch (e: java.lang.Exception) {
                    Qa11_2.q_fx_19("1056", e)
                }
            }
            else -> {
            }
        }
    }

}
