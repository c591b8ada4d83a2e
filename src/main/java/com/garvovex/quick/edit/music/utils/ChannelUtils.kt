/*
 * Reads the build channel from a string resource, falling back to "gw" when the lookup throws, and
 * answers each vendor check by exact string comparison. initCrashReport tags Bugly crash reports
 * with that channel, the given device id and a 20000 ms report delay.
 */
package com.garvovex.quick.edit.music.utils

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.tencent.bugly.crashreport.CrashReport

object ChannelUtils {
    fun getChannel(): String {
        return try {
            Utils.getApp().getString(R.string.channel_name)
        } catch (e: Exception) {
            // Any exception from the lookup, such as a missing resource, yields CHANNEL instead.
            CHANNEL
        }
    }

    fun initCrashReport(deviceId: String) {
        val userStrategy = CrashReport.UserStrategy(Utils.getApp())
        userStrategy.setDeviceID(deviceId)
            .setAppReportDelay(20000L)
            .setAppChannel(getChannel())
        CrashReport.initCrashReport(Utils.getApp(), "YOUR_BUGLY_APP_ID", false, userStrategy)
    }

    fun isHuawei(): Boolean {
        return getChannel() == "huawei"
    }

    val isOppo: Boolean
        get() = getChannel() == "oppo"

    fun isRongyao(): Boolean {
        return getChannel() == "rongyao"
    }

    val isVivo: Boolean
        get() = getChannel() == "vivo"

    fun isXiaomi(): Boolean {
        return getChannel() == "xiaomi"
    }

    val CHANNEL: String = "gw"

}
