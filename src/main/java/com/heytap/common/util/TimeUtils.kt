/*
 * Formats the current time as text and forwards millisecond reads to ClockHelper.
 */
package com.heytap.common.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    @SuppressLint("SimpleDateFormat")
    @JvmStatic
    fun formatNow(): String {
        // A new formatter on every call, in the default locale and time zone; the pattern yields
        // two-digit years and milliseconds after a hyphen.
        return SimpleDateFormat("yy-MM-dd HH:mm:ss-SSS").format(Date())
    }

    private val dateFormat by lazy { SimpleDateFormat("dd HH:mm:ss", Locale.US) }

    @JvmStatic
    fun currentMillis(): Long {
        return ClockHelper.currentMillis()
    }
}
