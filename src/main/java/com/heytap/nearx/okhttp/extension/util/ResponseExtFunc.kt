/*
 * Static helpers that read connection and timing details from a Call or from a Response's
 * attachInfo. Call-based lookups only work for RealCall. Response-based lookups read whatever the
 * attach info recorded, and copyTimeStat moves a call's TimeStat into the response.
 */
package com.heytap.nearx.okhttp.extension.util

import com.heytap.common.bean.TimeStat
import com.heytap.nearx.okhttp3.Call
import com.heytap.nearx.okhttp3.RealCall
import com.heytap.nearx.okhttp3.Response
import com.heytap.nearx.okhttp3.internal.connection.StreamAllocation
import java.net.InetSocketAddress
import kotlin.jvm.JvmStatic

/**
 * Deprecated method, use {@link CallFunc} instead
 */
@Deprecated("")
object ResponseExtFunc {

    @Deprecated("replace by CallFunc")
    fun getConnectIpAddress(call: Call): String? {
        // Any Call that is not a RealCall yields an empty string, not null.
        return when (call) {
            is RealCall -> call.connectIpAddress
            else -> ""
        }
    }

    fun getConnectIpAddress(response: Response): String? {
        return response.attachInfo?.connectIpAddress()
    }

    @JvmStatic
    fun copyTimeStat(call: Call?, response: Response?) {
        // Takes the TimeStat from CallExtFunc and stores it on the response. This does nothing
        // when the response or its attachInfo is null.
        response?.attachInfo?.setTimeStat(CallExtFunc.getTimeStat(call))
    }

    @Deprecated("replace by CallFunc")
    fun getTimeStat(call: Call?): TimeStat? {
        // Returns null for a null call or for any call that is not a RealCall.
        return (call as? RealCall)?.let {
            it.timeStat
        }
    }

    fun getConnectSocketTime(response: Response): Long {
        return response.attachInfo.connectStat().connectSocketTime()
    }

    fun getConnectTlsTime(response: Response): Long {
        return response.attachInfo.connectStat().connectTlsTime()
    }

    fun getResolvedRemoteIps(response: Response): List<String>? {
        return response.attachInfo?.resolvedRemoteIps()
    }

    /**
     * Returns the socket address of the route of the stream's current connection. The result is
     * null when the stream, its connection or its route is null.
     */
    fun getSocketFromStream(stream: StreamAllocation?): InetSocketAddress? {
        stream?.connection()?.let { connection ->
            connection.route()?.let {
               return it.socketAddress()
            }
        }
        return null
    }

    fun socketAddress(response: Response): InetSocketAddress? {
        return response.attachInfo?.socketAddress()
    }
}
