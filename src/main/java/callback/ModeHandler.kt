/*
 * Implements several single-method callbacks in one class, with the constructor's mode choosing
 * which branch each method runs. Each method checks its own mode values (get 11 to 18, getScore
 * 21, onApplyWindowInsets 0 and 1, onFailed 5 and 6, runAction 23 to 26), and any other value
 * falls to that method's else branch. The only state is mode, so calls can come in any order.
 */
package callback

import audio.ToneCallback

import codec.CodecInfo
import codec.ScoreProvider

import listener.Pipeline

import provider.SpecProvider

import util.DeviceInfo
import util.Result2
import util.Sink

import android.text.TextUtils
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession

import com.huawei.hms.audioeditor.sdk.DraftCallback
import com.huawei.hms.network.embedded.ba
import com.huawei.hms.network.embedded.da
import com.huawei.hms.network.embedded.l9
import com.huawei.hms.network.embedded.w8
import com.huawei.hms.network.embedded.z9
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.CrashReportHelper
import com.garvovex.quick.edit.music.utils.Prefs
import com.garvovex.quick.edit.music.utils.RandomUtils
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.oplus.tbl.exoplayer2.Qc10_2
import com.umeng.commonsdk.listener.OnGetOaidListener

import java.net.InetAddress

import nl.adaptivity.xmlutil.serialization.Qa17_2

/**
 * 多个小回调的共用实现，构造时传入的 mode 决定各回调方法的具体行为。
 */
class ModeHandler(@JvmField val mode: Int) : l9, w8, SpecProvider, DefaultMediaNotificationProvider.NotificationIdProvider, DraftCallback, OnGetOaidListener,
    tracking.ErrorHandler, Sink, ScoreProvider, report.ReportCallback, ToneCallback,
    Qc10_2, Qa17_2, OnApplyWindowInsetsListener {

    override fun b(chain: da?, response: ba?): z9? {
        return w8.a(chain, response)
    }

    /**
     * Returns a fixed error text for the mode; any mode outside 11 to 18 yields the else text.
     */
    override fun get(): Any {
        when (mode) {
            11 -> return "createDefaultConfig PackageManager.NameNotFoundException."
            12 -> return "AppCode is empty."
            13 -> return "appId is empty"
            14 -> return "get resolver failed."
            15 -> return "get provider client failed."
            16 -> return "not support content provider"
            17 -> return "AppCode not set. please read the document of OplusTrack SDK."
            18 -> return "onLooperPrepared, but looper is null"
            else -> return "context is empty."
        }
    }

    /**
     * Ignores the session and the mode, so every session gets the same notification id.
     */
    override fun getNotificationId(session: MediaSession): Int {
        return 1001
    }

    /**
     * Scores a codec by its name. Mode 21 gives 1 to names starting with OMX.google or c2.android,
     * and -1 to one raw MTK decoder below SDK 26. Other modes give 1 only to OMX.google names. For
     * example, c2.android.aac.decoder scores 1 in mode 21 but 0 otherwise.
     */
    override fun getScore(context: Any?): Int {
        when (mode) {
            21 -> {
                // A null context passes this nullable cast but throws at the !! below, and a
                // non-CodecInfo context throws ClassCastException here.
                val codecInfo = context as CodecInfo?
                return if (codecInfo!!.name.startsWith("OMX.google") || codecInfo.name
                        .startsWith("c2.android")
                ) {
                    1
                } else if (DeviceInfo.SDK_INT < 26 && codecInfo.name == "OMX.MTK.AUDIO.DECODER.RAW") {
                    -1
                } else {
                    0
                }
            }

            else -> {
                val codecInfo = context as CodecInfo?
                return if (codecInfo!!.name.startsWith("OMX.google")) {
                    1
                } else {
                    0
                }
            }
        }
    }

    override fun lookup(context: String?): List<InetAddress>? {
        return l9.a(context)
    }


    /**
     * Takes the system bar insets, pads the view by them and sets a background. It returns
     * CONSUMED, so the insets are not passed on to children.
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat?): WindowInsetsCompat {
        when (mode) {
            0 -> {
                val systemBars =
                    insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
                // Mode 0 keeps the view's own top and bottom padding and applies only the left and
                // right bar insets. Mode 1 also applies the bottom inset.
                v!!.setPadding(systemBars.left, v.paddingTop, systemBars.right, v.paddingBottom)
                v.setBackgroundResource(R.color.guidance_main_text)
                return WindowInsetsCompat.CONSUMED
            }

            1 -> {
                val systemBars =
                    insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
                v!!.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
                v.setBackgroundResource(R.color.guidance_main_text)
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val systemBars =
                    insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
                v!!.setBackgroundResource(R.color.color_F2F2F2)
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Shows a toast chosen by mode and ignores the argument.
     */
    override fun onFailed(context: Any?) {
        when (mode) {
            5 -> ToastUtils.show(R.string.no_audio)
            6 -> ToastUtils.show(R.string.audio_decoded_failed)
            else -> ToastUtils.show(R.string.audio_decode_failed)
        }
    }


    override fun onGetOaid(oaid: String?) {
        var oaid = oaid
        // A null or empty id is replaced by a random 12-character value, so the stored pref and
        // crash-report setup never get an empty id.
        if (TextUtils.isEmpty(oaid)) {
            oaid = RandomUtils.randomAlphanumeric(12)
        }
        Prefs.put("UMENG_OAID", oaid)
        CrashReportHelper.initCrashReport(oaid)
    }

    /**
     * arg must be a Pipeline, or the cast throws; modes 23 to 26 pause, release, resume or stop
     * it, and any other mode starts it.
     */
    fun runAction(arg: Any?) {
        val player = arg as Pipeline
        when (mode) {
            23 -> player.pause()
            24 -> player.release()
            25 -> player.resume()
            26 -> player.stop()
            else -> player.start()
        }
    }

    override fun bindTrack(context: Any?, arg: Result2?) {
        val nv = context as playback.Track?
        val ar = arg as playback.Wave?
    }
}
