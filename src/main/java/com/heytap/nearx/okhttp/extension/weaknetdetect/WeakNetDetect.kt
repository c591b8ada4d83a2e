/*
 * Collects network-quality figures for a call from its connection lifecycle events and reports
 * them once, when the call ends or fails. The event methods write shared mutable fields. Connect
 * events record timings and success flags. Header and body events parse QUIC statistics. callEnd
 * or callFailed then hands a snapshot to WeakNetSendUtil.send. State is never reset between calls
 * on one instance, so values from an earlier call remain until an event overwrites them.
 * Construction registers the tracker proxy before any event runs.
 */
package com.heytap.nearx.okhttp.extension.weaknetdetect

import android.os.SystemClock
import com.heytap.nearx.okhttp.extension.track.detail
import com.heytap.nearx.okhttp3.Call
import com.heytap.nearx.okhttp3.Connection
import com.heytap.nearx.okhttp3.Protocol
import com.heytap.nearx.okhttp3.internal.connection.RealConnection
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.tracker.StatTracker
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress

class WeakNetDetect(statHelper: HttpStatHelper) {

    /**
     * Stays true unless connectStart runs, so a call served from an existing connection reports
     * DNS and connect as successful with zero cost.
     */
    private var isReuse: Boolean = true

    private var isZeroRtt = false

    /**
     * Holds the id of the thread that built this instance, not of the thread that later calls the
     * event methods.
     */
    private val TAG: String = "WeakNetDetect ${Thread.currentThread().id}"

    @JvmField
    internal val logger = statHelper.logger

    /**
     * 上报tracker adapter对象
     */
    private val trackAdapter: StatTracker
            by lazy {
                // Although this is lazy, the init block forces creation at construction.
                StatTracker.FACTORY.create(statHelper.context, statHelper.statisticSdkCaller, logger)
            }

    /**
     * connectStart 时间
     */
    private var connStartTime = 0L

    /** 信令时延 */
    private var socketCostTime = 0L


    private var callSuccess: Boolean = false
    private var dnsSuccess: Boolean = false
    private var connectSuccess: Boolean = false
    private var connectFailReason = ""
    private var connectCostTime = 0L

    /**
     * Set to -1.0 when the QUIC statistics show no sent bytes, otherwise lost bytes divided by
     * sent bytes.
     */
    private var lossRate: Double = 0.0
    private var rtt = 0
    private var protocolStr = ""

    init {
        WeakNetSendUtil.proxyTrack(trackAdapter, logger)
    }

    private fun calQuicInfo(call: Call, connection: Connection) {
        logger.d(TAG, "calQuicInfo ${call.request().url()}")
        // Depends on protocolStr having been set by connectionAcquired, connectEnd or
        // connectFailed beforehand.
        val isQuic = protocolStr == Protocol.HTTP_3.toString()
        val inConn = connection is RealConnection
        if (inConn && isQuic) {
            val quicReportInfo = connection.quicReportInfo

            // 以"##"开头、以';'分隔的QUIC统计字段
            if (quicReportInfo.startsWith("##")) {
                val substring = quicReportInfo.substring(2)
                val substringSplit = substring.split(";")
                // The fields at positions 0, 4, 6 and 12 are read, so at least 13 fields are
                // needed; for example "##50;a;b;c;20;d;1000;…;1" gives rtt 50, lossRate 20/1000 =
                // 0.02 and reset true.
                val s_rtt: Int = substringSplit[0].toInt()

                val lost_bytes = substringSplit[4].toInt()
                val sent_bytes = substringSplit[6].toInt()
                val reset = substringSplit[12].toInt() == 1

                rtt = s_rtt
                // A set reset flag zeroes the connect cost that will be reported.
                if (reset) {
                    connectCostTime = 0L
                }

                lossRate = if (sent_bytes > 0) {
                    logger.d(TAG, "lost_bytes: $lost_bytes, sent_bytes: $sent_bytes")
                    lost_bytes.toDouble() / sent_bytes
                } else
                    -1.0

                logger.d(TAG, "s_rtt: $rtt, lossRate: $lossRate")
            }
        }
    }

    fun callEnd(call: Call) {
        logger.d(TAG, "callEnd ${call.request().url()}")
        callSuccess = true

        // Example: newSteam followed directly by callEnd, with no connectStart, reports dnsSuccess
        // and connectSuccess true and connectCostTime 0.
        if (isReuse) {
            dnsSuccess = true
            connectSuccess = true
            connectCostTime = 0L
        }

        sendToWeakNetDetect()

    }

    fun connectEnd(call: Call, protocol: Protocol?) {
        logger.d(TAG, "connectEnd ${call.request().url()}")
        connectSuccess = true
        protocolStr = protocol.toString()

        // HTTP/3 measures from the first connectStart to now, or 0 for a zero-RTT request; other
        // protocols reuse the socket time from connectSocketEnd or raceTcpResult.
        connectCostTime = if (protocolStr == Protocol.HTTP_3.toString()) {
            if (isZeroRtt)
                0L
            else
                SystemClock.uptimeMillis() - connStartTime
        } else {
            socketCostTime
        }

    }

    fun connectSocketEnd(call: Call) {
        logger.d(TAG, "connectSocketEnd ${call.request().url()}")
        socketCostTime = SystemClock.uptimeMillis() - connStartTime
    }

    fun connectStart(call: Call, inetSocketAddress: InetSocketAddress) {
        logger.d(TAG, "connectStart ${call.request().url()}")
        // Only the first connectStart is timed, so later route attempts are measured from the
        // first attempt.
        if (connStartTime == 0L) {
            connStartTime = SystemClock.uptimeMillis()
        }
        isReuse = false
        // DNS counts as successful when the target address has a textual host address.
        dnsSuccess = inetSocketAddress.address.hostAddress != null
    }

    fun connectionAcquired(call: Call, connection: Connection) {
        logger.d(TAG, "connectionAcquired ${call.request().url()}")
        protocolStr = connection.protocol().toString()
    }

    fun dnsEnd(call: Call, inetAddressList: List<InetAddress>) {
        logger.d(TAG, "dnsEnd ${call.request().url()}")
        // An empty resolution list marks DNS as failed.
        dnsSuccess = inetAddressList.isNotEmpty()
    }

    fun responseBodyEnd(call: Call, connection: Connection) {
        logger.d(TAG, "responseBodyEnd ${call.request().url()}")
        // Both header and body events parse statistics, so values from the later event overwrite
        // those from the earlier one.
        calQuicInfo(call, connection)
    }

    fun responseHeadersEnd(call: Call, connection: Connection) {
        logger.d(TAG, "responseHeadersEnd ${call.request().url()}")
        calQuicInfo(call, connection)
    }

    private fun sendToWeakNetDetect() {
        WeakNetSendUtil.send(
            callSuccess,
            dnsSuccess,
            connectSuccess,
            connectFailReason,
            connectCostTime,
            lossRate,
            rtt,
            logger
        )
    }

    fun callFailed(call: Call, ioe: Throwable) {
        logger.d(TAG, "callFailed ${call.request().url()} ex ${ioe.detail()}")

        callSuccess = false
        // The exception class name becomes the failure reason, and it stays set for later reports.
        connectFailReason = ioe.javaClass.name

        sendToWeakNetDetect()
    }

    fun connectFailed(call: Call, ioe: IOException, protocol: Protocol?) {
        logger.d(TAG, "connectFailed ${call.request().url()} ex ${ioe.detail()}")
        connectSuccess = false

        if (protocol != null)
            protocolStr = protocol.toString()

        // Same cost rule as connectEnd, so a failed connect still reports how long it took.
        connectCostTime = if (protocolStr == Protocol.HTTP_3.toString()) {
            if (isZeroRtt)
                0L
            else
                SystemClock.uptimeMillis() - connStartTime
        } else {
            socketCostTime
        }
    }

    fun newSteam(call: Call) {
        logger.d(TAG, "newSteam:${call.request().url()}, is0Rtt:${call.request().isZeroRtt()}")
        // A new stream resets the reuse flag, so callEnd treats the connection as reused unless a
        // connectStart follows.
        isReuse = true
        isZeroRtt = call.request().isZeroRtt()
    }

    fun raceTcpResult(call: Call, isSuccess: Boolean, socketCostTime: Long) {
        logger.d(
            TAG, "raceTcpResult ${call.request().url()}，" +
                    " success：$isSuccess"
        )

        // Only a successful race result replaces the socket time; failures keep the earlier value.
        if (isSuccess) {
            this.socketCostTime = socketCostTime
        }
    }

}
