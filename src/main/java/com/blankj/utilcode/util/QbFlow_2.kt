/*
 * Builds toast text and passes it, wrapped with a duration in a QbWave_2, to Qa28_2.q_fx_11. The
 * companion holds one shared instance, returned by getDefaultMaker. The resource and format entry
 * points both end in q_fx_10, which replaces missing text before it is passed on.
 */
package com.blankj.utilcode.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.Toast
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Qa11_2

class QbFlow_2 {

    @JvmField
    val q_fx_10: Array<Drawable?> = arrayOfNulls(4)

    /**
     * The toast's duration.
     *
     * @return the duration
     */
    private val duration: Int
        get() {
            var toast = 0
            return toast
        }

    companion object {
        @JvmField
        var q_fx_12: WeakReference<Any?>? = null

        @JvmField
        val q_fx_11 = QbFlow_2()

        @JvmStatic
        fun getDefaultMaker(): QbFlow_2 {
            return q_fx_11
        }

        @JvmStatic
        fun q_fx_10(msg: String?, duration: Int) {
            var msg = msg
            // Null and empty text get placeholder text, so a toast still shows: null becomes
            // "toast null" and "" becomes "toast nothing".
            if (msg == null) {
                msg = "toast null"
            } else if (msg.length == 0) {
                msg = "toast nothing"
            }
            Qa28_2.q_fx_11(QbWave_2(duration, msg))
        }

        @JvmStatic
        fun q_fx_11(resId: Int) {
            var msg: String
            try {
                msg = Qa11_2.q_fx_40(QbEcho_2.getApp().getString(resId), null)
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                msg = resId.toString()
            }
            // Resource messages use the long duration, while q_fx_12 uses the short one.
            q_fx_10(msg, Toast.LENGTH_LONG)
        }

        @JvmStatic
        fun q_fx_12(msg: String, vararg args: Any?) {
            val text: String = Qa11_2.q_fx_40(msg, *args)
            q_fx_10(text, Toast.LENGTH_SHORT)
        }
    }
}
