/*
 * Collects per-call network metrics for one HTTP call and uploads them as a single event. The
 * hooks are called in call order: callStart, then newSteam once per attempt, then connect, TLS and
 * read/write phase hooks, and finally callEnd or callFailed. Each hook stamps an uptime start,
 * computes an elapsed time at the matching end, and records it in a scalar, a list or the current
 * ConnInfo/RetryRquest. Race hooks add legs to a shared counter so that track() runs only once,
 * after the call and every race leg have all finished.
 */
package com.heytap.nearx.okhttp.extension.track

import android.os.SystemClock
import com.heytap.common.bean.ApkInfo
import com.heytap.common.util.normalize
import com.heytap.nearx.okhttp.extension.track.bean.CallStage
import com.heytap.nearx.okhttp.extension.track.bean.ConnInfo
import com.heytap.nearx.okhttp.extension.track.bean.ConnRetry
import com.heytap.nearx.okhttp.extension.track.bean.RaceInfo
import com.heytap.nearx.okhttp.extension.track.bean.RaceQuicInfo
import com.heytap.nearx.okhttp.extension.track.bean.RaceTcpInfo
import com.heytap.nearx.okhttp.extension.track.bean.RetryRquest
import com.heytap.nearx.okhttp3.Call
import com.heytap.nearx.okhttp3.Connection
import com.heytap.nearx.okhttp3.Handshake
import com.heytap.nearx.okhttp3.Protocol
import com.heytap.nearx.okhttp3.Request
import com.heytap.nearx.okhttp3.Response
import com.heytap.nearx.okhttp3.Route
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.tracker.StatTracker
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicInteger

/**
 * One instance tracks one call, because every timer, counter and list here is a plain field that
 * builds up across that call's attempts. The trackAdapter accumulates parameters until track()
 * sends them.
 */
class CallTrackHelper constructor(private val statHelper: HttpStatHelper) {

    private val logger = statHelper.logger
    private val trackAdapter = StatTracker.create(
        statHelper.context,
        statHelper.statisticSdkCaller,
        logger
    )
    private var statRateHelper = statHelper.statRateHelper
    private val deviceInfo = statHelper.deviceInfo
    /**
     * The lookup is deferred until the first read, which happens in callStart when the package
     * name is added.
     */
    private val apkInfo by lazy {
        HeyCenter.getService(ApkInfo::class.java)
    }
    /**
     * The id belongs to the thread that constructed the helper, not to the thread logging each
     * message, so all lines from one helper share a tag.
     */
    private val TAG = "CallTrackHelper ${Thread.currentThread().id}"

    /**
     * Each *StartTime holds a SystemClock.uptimeMillis() stamp set by a start hook, and the
     * matching end hook subtracts it. A zero connectStartTime means no connect attempt is being
     * timed yet.
     */
    private var callStartTime = 0L

    private var dnsStartTime = 0L
    private var connectStartTime = 0L
    private var tlsStartTime = 0L
    private var requestHeadersStartTime = 0L
    private var requestBodyStartTime = 0L
    private var responseHeadersStartTime = 0L
    private var responseBodyStartTime = 0L
    private var retryStartTime = 0L
    private var connRetryStartTime = 0L
    private var raceStartTime = 0L

    /**
     * These scalars keep only the latest phase duration, while the lists below keep one entry per
     * attempt. Both are reported by track().
     */
    private var dnsTime = 0L
    private var connectTime = 0L
    private var tlsTime = 0L
    private var requestHeadersTime = 0L
    private var requestBodyTime = 0L
    private var responseHeadersTime = 0L
    private var responseBodyTime = 0L
    private var requestTime = 0L

    private var tlsVersion: String? = null

    /**
     * Overwritten in secureConnectEnd and reported by track() only when the last stream did not
     * reuse a connection.
     */
    private var tlsReuse: Int? = -1

    private var requestHeadersTimeList: MutableList<Long> = ArrayList()
    private var requestBodyTimeList: MutableList<Long> = ArrayList()
    private var responseHeadersTimeList: MutableList<Long> = ArrayList()
    private var responseBodyTimeList: MutableList<Long> = ArrayList()
    private var requestTimeList: MutableList<Long> = ArrayList()
    private var tlsTimeList: MutableList<Long> = ArrayList()
    private var connTimeList: MutableList<Long> = ArrayList()

    /**
     * newSteam increments this, so the first attempt brings it to 0 and the reported retry_count
     * is the number of extra attempts.
     */
    private var retryCount = -1
    /**
     * failedIpCount counts failed connects within the current stream and is reset by newSteam.
     * totalFailedIpCount and totalConnCount keep counting across the whole call.
     */
    private var totalFailedIpCount = 0
    private var failedIpCount = 0
    private var totalConnCount = 0

    /**
     * Once raceStart sets this, it stays true for the rest of the call. It also makes each new
     * ConnRetry carry the race info.
     */
    private var isRace = false
    private var raceInfo: RaceInfo? = null

    /**
     * Both lists get one entry per stream from newSteam. connInfo and retryRquest point at the
     * newest entries, which the phase hooks fill in.
     */
    private val connInfoList: MutableList<ConnInfo> = ArrayList()
    private val retryInfoList: MutableList<RetryRquest> = ArrayList()

    private var connInfo: ConnInfo? = null
    private var connRetry: ConnRetry? = null
    private var retryRquest: RetryRquest? = null

    /**
     * Cached at callStart so that every ConnInfo created by newSteam gets the same carrier value.
     */
    private var carrierType = ""

    /**
     * Each phase start hook moves this forward, and failure hooks copy it so that an exception
     * records the phase it happened in.
     */
    private var stage: String? = CallStage.UNKNWON.value()

    /**
     * Starts at 1 for the call itself. Each race leg start adds 1, and each leg result and each
     * callEnd/callFailed subtracts 1. Example: the call plus TCP and QUIC legs gives 3; the call
     * ends (2), TCP reports (1), QUIC reports (0), and only that last decrement runs track().
     * Being atomic, each decrement sees its own value, so only one caller gets zero.
     */
    private var callend: AtomicInteger = AtomicInteger(1)

    /**
     * desp_ip and protocolStr hold the latest connection's address and protocol. The QUIC checks
     * in the response hooks and the final report both read them.
     */
    private var desp_ip = ""
    private var protocolStr = ""

    /**
     * Each race leg snapshots the race start time and RaceInfo on its own thread at leg start. Its
     * result is then written to the race it began with, even if the shared fields change later.
     */
    private var threadLocalRaceStartTime: ThreadLocal<Long> = ThreadLocal()
    private var threadLocalRaceInfo: ThreadLocal<RaceInfo> = ThreadLocal()

    /**
     * Sets the call-wide parameters once. The request values come from the call's original
     * request, not from any per-attempt request.
     */
    fun callStart(call: Call) {
        logger.d(
            TAG,
            "callStart:${call.request().url()} connectMode:${call.request().connectMode()} reUseMode:${call.request().reUseMode()} isZeroRtt:${call.request().isZeroRtt()}"
        )
        callStartTime = SystemClock.uptimeMillis()
        // If deviceInfo is null, Kotlin's nullable toString() gives the text "null" rather than an
        // empty string.
        carrierType = deviceInfo?.carrier().toString()
        trackAdapter.addParam("method", call.request()?.method())
            .addParam("sdk_version", "3.12.12.344")
            .addParam("path", call.request()?.url()?.encodedPath()?.normalize())
            .addParam("package_name", apkInfo?.packageName())
            .addParam("os_version", android.os.Build.VERSION.RELEASE)
            .addParam("model", android.os.Build.MODEL)
            .addParam("network_type", deviceInfo?.networkType())
            .addParam("network_connected", deviceInfo?.isNetworkConnected().toString())
            .addParam("carrier", carrierType)
            .addParam("domain", call.request().url().host())
            .addParam("connect_mode", call.request().connectMode().toString())
    }

    /**
     * Closes the last attempt's timing and marks the call successful. Upload may still wait for
     * race legs that have not reported yet.
     */
    fun callEnd(call: Call) {
        logger.d(TAG, "callEnd ${call.request().url()}")

        val retryRquest = retryInfoList.lastOrNull()
        retryRquest?.apply {
            retry_time = SystemClock.uptimeMillis() - retryStartTime
            // Retry details are attached only when at least one extra attempt happened, i.e.
            // retryCount is 1 or more.
            if (retryCount > 0) {
                trackAdapter.addParam("retry_extra", retryInfoList.toString().jsonReplace())
            }
        }
        val duration = SystemClock.uptimeMillis() - callStartTime
        trackAdapter.addParam("call_success", "true")
            .addParam("call_time", duration.toString())

        logger.d(TAG, "call_time : $duration")
        logger.d(TAG, "callEnd ${call.request().url()}")

        // Upload happens here only if no race leg is still outstanding; otherwise the last leg
        // result triggers it.
        if (callend.decrementAndGet() == 0) {
            track()
        }
    }

    /**
     * Marks the last attempt as failed at the current stage and always attaches the retry list,
     * unlike callEnd, which attaches it only after a retry.
     */
    fun callFailed(
        call: Call,
        ioe: Throwable
    ) {
        logger.d(TAG, "callFailed ${call.request().url()} ex ${ioe.detail()}")
        val retryRquest = retryInfoList.lastOrNull()
        retryRquest?.apply {
            retry_time = SystemClock.uptimeMillis() - retryStartTime
            retry_ex_name = ioe.javaClass.name
            retry_ex_message = ioe.message
            retry_ex_cause_name = ioe.cause?.javaClass?.name
            retry_ex_cause_message = ioe.cause?.message
            request_success = false
            retry_ex_stage = stage
            trackAdapter.addParam("retry_extra", retryInfoList.toString().jsonReplace())
        }
        val duration = SystemClock.uptimeMillis() - callStartTime
        trackAdapter.addParam("call_exception", ioe.toString())
            .addParam("response_code", ioe.type())
            .addParam("call_success", "false")
            .addParam("call_time", duration.toString())

        if (callend.decrementAndGet() == 0) {
            track()
        }
    }

    /**
     * Only the latest DNS lookup is kept: dnsEnd overwrites dnsTime, and there is no list for it.
     */
    fun dnsStart(call: Call, domainName: String) {
        logger.d(TAG, "dnsStart ${call.request().url()}")
        dnsStartTime = SystemClock.uptimeMillis()
        stage = CallStage.NDS.value()

    }

    fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>
    ) {
        logger.d(TAG, "dnsEnd ${call.request().url()}")
        val duration = SystemClock.uptimeMillis() - dnsStartTime
        dnsTime = duration
    }

    /**
     * A fresh RaceInfo is created for each race. Legs that already snapshotted the previous one
     * keep writing to it.
     */
    fun raceStart(call: Call) {
        logger.d(TAG, "raceStart ")
        raceStartTime = SystemClock.uptimeMillis()
        raceInfo = RaceInfo()
        connInfo?.apply {
            is_race = true
        }
        // Marks the whole call as a race from here on, and is reported as is_race.
        isRace = true
    }

    /**
     * Must run on the same thread that later calls raceTcpResult; otherwise the ThreadLocal reads
     * there return null and the result is dropped.
     */
    fun raceTcpStart(call: Call) {
        threadLocalRaceInfo?.set(raceInfo)
        threadLocalRaceStartTime?.set(raceStartTime)
        logger.d(TAG, "raceTcpStart ${call.request().url()}")
        // Adds this leg to the pending count so that the upload waits for its result.
        callend.andIncrement
    }

    fun raceQuicStart(call: Call, connectTimeout: Int) {
        threadLocalRaceInfo?.set(raceInfo)
        threadLocalRaceStartTime?.set(raceStartTime)
        logger.d(
            TAG,
            "raceQuicStart  ${call.request().url()}" + "connectTimeout: $connectTimeout"
        )
        callend.andIncrement
    }

    /**
     * Records the TCP leg's cost and any exception on the RaceInfo snapshotted by raceTcpStart on
     * this thread, then releases this leg's hold on the upload.
     */
    fun raceTcpResult(
        call: Call,
        success: Boolean,
        e: Throwable?,
        protocol: Protocol?
    ) {
        logger.d(
            TAG,
            "raceTcpResult ${call.request().url()}" + " success= $success" + "  protocol= ${protocol?.name?.normalize()}   ex ${e?.detail()}"
        )
        val raceInfo = threadLocalRaceInfo?.get()
        val startTime = threadLocalRaceStartTime?.get()

        raceInfo?.run {
            // Both legs write to the same RaceInfo, so when both succeed, winner ends up as
            // whichever success reported last.
            if (success) {
                winner = protocol?.name?.normalize()
            }
            tcp = RaceTcpInfo()
            tcp?.run {
                if (startTime != null) {
                    // The cost runs from raceStart to this result, not from the leg's own start.
                    // Example: a race starting at 1000 with a TCP result at 1350 gives tcp_cost
                    // 350.
                    tcp_cost = SystemClock.uptimeMillis() - startTime
                }
                if (e != null) {
                    is_ex_happen = true
                    tcp_ex_name = e.javaClass.name
                    tcp_ex_message = e.message
                    tcp_ex_cause_name = e.cause?.javaClass?.name
                    tcp_ex_cause_message = e.cause?.message
                }
            }
        }

        if (callend.decrementAndGet() == 0) {
            track()
        }
    }

    /**
     * Mirrors raceTcpResult for the QUIC leg. A success always names the winner "quic", whatever
     * the protocol.
     */
    fun raceQuicResult(
        call: Call,
        success: Boolean,
        e: Throwable?
    ) {
        logger.d(
            TAG,
            "raceQuicResult ${call.request().url()}" + " success= $success" + "   ex ${e?.detail()}"
        )
        val raceInfo = threadLocalRaceInfo?.get()
        val startTime = threadLocalRaceStartTime?.get()

        raceInfo?.run {
            if (success) {
                winner = "quic"
            }
            quic = RaceQuicInfo()
            quic?.run {
                if (startTime != null) {
                    quic_cost = SystemClock.uptimeMillis() - startTime
                }
                if (e != null) {
                    is_ex_happen = true
                    quic_ex_name = e.javaClass.name
                    quic_ex_message = e.message
                    quic_ex_cause_name = e.cause?.javaClass?.name
                    quic_ex_cause_message = e.cause?.message
                }
            }
        }
        if (callend.decrementAndGet() == 0) {
            track()
        }
    }

    /**
     * This overload and the two below only write debug lines; they change no tracked state.
     */
    fun log(
        connectTimeout: Int,
        retryCount: Int,
        route: Route?
    ) {
        logger.d(
            TAG, " connect_muti_race  " + "connectTimeout=$connectTimeout" +
                " retryCount=$retryCount" + "  route=$route"
        )
    }

    fun log(
        protocol: String,
        connectTimeout: Int,
        retryCount: Int,
        route: Route?
    ) {
        logger.d(
            TAG, "connect_protocol =$protocol" +
                " connectTimeout=$connectTimeout" + " retryCount=$retryCount" + "  route=$route"
        )
    }

    fun log(
        protocol: String,
        permitReadTimeout: Int,
        permitWriteTimeout: Int,
        retryCount: Int,
        route: Route?
    ) {
        logger.d(
            TAG,
            "request_protocol =$protocol" + " readTimeout=$permitReadTimeout" + " writeTimeout=$permitWriteTimeout" + " retryCount=$retryCount" + "  route=$route"
        )
    }

    /**
     * Copies the chosen connection's address and protocol into the current attempt. It is also the
     * only place a reused pooled connection gets its ConnInfo filled in, since connectStart does
     * not run for it.
     */
    fun connectionAcquired(
        call: Call,
        connection: Connection
    ) {
        logger.d(TAG, "connectionAcquired ${call.request().url()}")

        // A missing route or address becomes the text "null" through the nullable toString().
        desp_ip = connection.route()?.socketAddress()?.address?.hostAddress.toString()
        protocolStr = connection.protocol().toString()

        if (connection is com.heytap.nearx.okhttp3.internal.connection.RealConnection) {
            connInfo?.apply {
                acquired_time = connection.connectionAcquired()
            }
            connInfo?.apply {
                protocol = protocolStr
            }
            connInfo?.apply {
                // Long.MAX_VALUE as idleAtNanos is used as the marker for "not idle", and in that
                // case the acquired time stands in for the alive duration.
                if (connection.idleAtNanos == Long.MAX_VALUE) {
                    alive_duration = acquired_time!!
                } else {
                    // Converts nanoseconds idle into milliseconds. Example: idle 2,500,000,000 ns
                    // ago gives 2500.
                    alive_duration = (System.nanoTime() - connection.idleAtNanos) / (1000 * 1000)
                }
            }
            // QUIC statistics are read only for HTTP/3 connections.
            if (protocolStr == Protocol.HTTP_3.toString()) {
                connInfo?.apply {
                    connect_id = connection.connectId.toLong()
                    // When 0-RTT is both configured and enabled, the attempt is flagged 0-RTT and
                    // the QUIC report string is not parsed here.
                    if (connection.get0RttConfig() && connection.checkZeroRttEnable()) {
                        is_0rtt = true
                    } else {
                        is_0rtt = false
                        connection.quicReportInfo.apply {
                            connInfo?.let { setQuicReportInfo(it, this) }
                            logger.d(
                                TAG,
                                "connectionAcquired connection:" + connInfo?.connect_id
                            )
                            logger.d(TAG, "connectionAcquired isZero : " + connInfo?.is_0rtt)
                            logger.d(
                                TAG,
                                "connectionAcquired isZeroSucc : " + connInfo?.is_0rtt_success
                            )
                        }
                    }
                }
            }
        }
        // Reaching this point counts as a successful connection for the attempt, even after failed
        // connects earlier in the same stream.
        connInfo?.apply {
            dest_ip = desp_ip
            conn_success = true
        }
        retryRquest?.retry_dest_ip = desp_ip
    }

    /**
     * Opens one connect attempt to one address. Each failed address that the connector tries next
     * calls this again.
     */
    fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy?
    ) {
        logger.d(TAG, "connectStart ${call.request().url()}")
        desp_ip = inetSocketAddress.address.hostAddress
        connRetryStartTime = SystemClock.uptimeMillis()

        // Set only when no attempt is being timed, so connectTime spans from the first address
        // tried to the success. streamFailed clears it for the next stream.
        if (connectStartTime == 0L) {
            connectStartTime = connRetryStartTime
        }
        connInfo?.apply {
            dest_ip = desp_ip
            is_reuse = false
            // Each attempt gets its own ConnRetry in the current ConnInfo's list, and the
            // connRetry field keeps the latest one for connectEnd/connectFailed. No ConnRetry is
            // made when connInfo is null.
            connRetry = ConnRetry()
            connRetry!!.apply {
                // Links the current RaceInfo, so race results that arrive later are visible
                // through this attempt.
                if (isRace) {
                    race_extra = raceInfo
                }
                conn_retry_list.add(this)
            }
        }
        retryRquest?.retry_dest_ip = desp_ip

        stage = CallStage.SOKCET_CONNECT.value()
    }

    /**
     * Closes the connect timer that has run since the first attempt of the stream, and the
     * per-attempt timer of the latest address.
     */
    fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy?,
        protocol: Protocol?
    ) {
        logger.d(TAG, "connectEnd ${call.request().url()}")
        protocolStr = protocol.toString()
        // Example: the first attempt starting at 100 and success at 400 gives connectTime 300,
        // including any failed addresses in between.
        connectTime = SystemClock.uptimeMillis() - connectStartTime
        connTimeList.add(connectTime)

        totalConnCount++
        connInfo?.apply {
            conn_time = connectTime
            conn_success = true
            failed_ip_count = failedIpCount
        }
        // Counts the successful attempt too. Example: two failed addresses then success gives
        // conn_count 3.
        retryRquest?.conn_count = failedIpCount + 1

        // The per-address time, measured from the last connectStart only.
        connRetry?.conn_retry_time = SystemClock.uptimeMillis() - connRetryStartTime
    }

    /**
     * Records one failed address. The stream goes on to connectStart for the next address or ends
     * in streamFailed.
     */
    fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy?,
        protocol: Protocol?,
        ioe: IOException
    ) {
        logger.d(TAG, "connectFailed ${call.request().url()} ex ${ioe.detail()}")
        if (protocol != null) {
            protocolStr = protocol.toString()
        }
        // Both counters grow, but only failedIpCount is reset per stream, by newSteam.
        failedIpCount = failedIpCount + 1
        totalFailedIpCount = totalFailedIpCount + 1
        totalConnCount++

        connRetry?.apply {
            conn_retry_time = SystemClock.uptimeMillis() - connRetryStartTime
            conn_retry_success = false
            conn_retry_ex_name = ioe.javaClass.name
            conn_retry_ex_message = ioe.message
            conn_retry_ex_cause_name = ioe.cause?.javaClass?.name
            conn_retry_ex_cause_message = ioe.cause?.message
            conn_retry_ex_stage = stage
        }
        // Unlike connectEnd, there is no +1 here because no attempt has succeeded.
        retryRquest?.conn_count = failedIpCount
        connInfo?.apply {
            conn_success = false
            failed_ip_count = failedIpCount
        }
    }

    /**
     * This hook and requestEnd, responseEnd and connectSocketEnd below only log; they change no
     * tracked state.
     */
    fun connectionReleased(
        call: Call,
        connection: Connection
    ) {
        logger.d(TAG, "connectionReleased ${call.request().url()}")
    }

    /**
     * Re-copies the address so that an attempt on a reused connection, which skips connectStart,
     * still records where it was sent.
     */
    fun requestHeadersStart(call: Call) {
        logger.d(TAG, "requestHeadersStart ${call.request().url()}")
        retryRquest?.retry_dest_ip = desp_ip
        // This stamp is also the start of requestTime in responseHeadersStart.
        requestHeadersStartTime = SystemClock.uptimeMillis()
        stage = CallStage.WRITE_HEADER.value()
    }

    fun requestHeadersEnd(call: Call, request: Request) {
        logger.d(TAG, "requestHeadersEnd ${call.request().url()}")
        requestHeadersTime = SystemClock.uptimeMillis() - requestHeadersStartTime
        requestHeadersTimeList.add(requestHeadersTime)
    }

    /**
     * The body hooks run only for requests that send a body, so the body list may have fewer
     * entries than the header list.
     */
    fun requestBodyStart(call: Call) {
        logger.d(TAG, "requestBodyStart ${call.request().url()}")
        requestBodyStartTime = SystemClock.uptimeMillis()
        stage = CallStage.WRITE_BODY.value()
    }

    /**
     * The body size is a single parameter, so a later attempt overwrites an earlier one.
     */
    fun requestBodyEnd(call: Call, byteCount: Long) {
        logger.d(TAG, "requestBodyEnd ${call.request().url()}")
        requestBodyTime = SystemClock.uptimeMillis() - requestBodyStartTime
        requestBodyTimeList.add(requestBodyTime)
        trackAdapter.addParam("request_body_size", byteCount.toString())
    }

    /**
     * Ends the write-and-wait span and starts the read-header timer.
     */
    fun responseHeadersStart(call: Call) {
        logger.d(TAG, "responseHeadersStart ${call.request().url()}")
        responseHeadersStartTime = SystemClock.uptimeMillis()
        // Covers writing headers and body plus waiting for the server. Example: headers start at
        // 100 and response headers start at 180 gives 80.
        requestTime = responseHeadersStartTime - requestHeadersStartTime
        requestTimeList.add(requestTime)

        stage = CallStage.READ_HEADER.value()
    }

    /**
     * Records the status code and the header's value, and refreshes the QUIC statistics on HTTP/3
     * connections.
     */
    fun responseHeadersEnd(call: Call, response: Response, connection: Connection) {
        logger.d(TAG, "responseHeadersEnd ${call.request().url()}")
        responseHeadersTime = SystemClock.uptimeMillis() - responseHeadersStartTime
        responseHeadersTimeList.add(responseHeadersTime)
        trackAdapter.addParam("response_code", response.code().toString())
        // The default keeps the parameter as an empty string when the response lacks the header.
        val source = response.header("X-IP-Source", "")
        trackAdapter.addParam("response_code", response.code().toString())
        trackAdapter.addParam("X-IP-Source", source)

        // protocolStr comes from the latest connect or acquire hook, not from this connection's
        // own protocol.
        val isQuic = protocolStr == Protocol.HTTP_3.toString()
        if (connection is com.heytap.nearx.okhttp3.internal.connection.RealConnection && isQuic) {
            connection.quicReportInfo.apply {
                if (connInfo != null) {
                    setQuicReportInfo(connInfo!!, this)
                    // Only logs when 0-RTT is configured and enabled but the attempt was not
                    // flagged 0-RTT; nothing is changed.
                    if (connection.get0RttConfig() && connection.checkZeroRttEnable() && !connInfo!!.is_0rtt) {
                        logger.d(TAG, "!!0rtt status error!! responseHeadersEnd")
                    }
                    logger.d(TAG, "responseHeadersEnd connection:" + connInfo!!.connect_id)
                    logger.d(
                        TAG,
                        "responseHeadersEnd isZeroSucc : " + connInfo!!.is_0rtt_success
                    )
                }
            }
        }
    }

    fun responseBodyStart(call: Call) {
        logger.d(TAG, "responseBodyStart ${call.request().url()}")
        responseBodyStartTime = SystemClock.uptimeMillis()
        stage = CallStage.READ_BODY.value()
    }

    /**
     * Stores the body size and refreshes the QUIC statistics again, so the values read here
     * replace those read at responseHeadersEnd.
     */
    fun responseBodyEnd(
        call: Call,
        byteCount: Long,
        connection: Connection
    ) {
        logger.d(TAG, "responseBodyEnd ${call.request().url()}")
        responseBodyTime = SystemClock.uptimeMillis() - responseBodyStartTime
        responseBodyTimeList.add(responseBodyTime)
        trackAdapter.addParam("response_body_size", byteCount.toString())

        val isQuic = protocolStr == Protocol.HTTP_3.toString()
        if (connection is com.heytap.nearx.okhttp3.internal.connection.RealConnection && isQuic) {
            connection.quicReportInfo.apply {
                if (connInfo != null) {
                    setQuicReportInfo(connInfo!!, this)
                    if (connection.get0RttConfig() && connection.checkZeroRttEnable() && !connInfo!!.is_0rtt) {
                        logger.d(TAG, "!!0rtt status error!! responseBodyEnd")
                    }
                    logger.d(
                        TAG,
                        "responseBodyEnd isZeroSucc : " + connInfo!!.is_0rtt_success
                    )
                }
            }
        }
    }

    /**
     * The TLS stage set here, together with the socket-connect stage, tells streamFailed that a
     * failure counts against the connection.
     */
    fun secureConnectStart(call: Call) {
        logger.d(TAG, "secureConnectStart ${call.request().url()}")
        tlsStartTime = SystemClock.uptimeMillis()
        stage = CallStage.TLS_CONNECT.value()
    }

    /**
     * The parameter shadows the field of the same name; this.tlsReuse stores it for track().
     */
    fun secureConnectEnd(call: Call, handshake: Handshake?, tlsReuse: Int?) {
        logger.d(TAG, "secureConnectEnd ${call.request().url()}")
        tlsTime = SystemClock.uptimeMillis() - tlsStartTime
        tlsTimeList.add(tlsTime)
        tlsVersion = getTlsVersion(handshake)
        this.tlsReuse = tlsReuse
    }

    fun requestEnd(call: Call, success: Boolean) {
        logger.d(TAG, "requestEnd ${call.request().url()}")
    }

    fun responseEnd(
        call: Call,
        success: Boolean,
        response: Response?
    ) {
        logger.d(TAG, "responseEnd ${call.request().url()}")
    }

    fun connectSocketEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy?
    ) {
        logger.d(TAG, "connectSocketEnd ${call.request().url()}")
    }

    /**
     * Starts one attempt. It creates the ConnInfo and RetryRquest that later hooks fill in, and
     * appends them to the lists reported at the end.
     */
    fun newSteam(call: Call) {
        logger.d(TAG, "newSteam:${call.request().url()}")
        retryCount++
        retryStartTime = SystemClock.uptimeMillis()
        // The per-stream failure count restarts, while totalFailedIpCount keeps running.
        failedIpCount = 0
        retryRquest = RetryRquest()
        retryInfoList.add(retryRquest!!)

        connInfo = ConnInfo()
        connInfo!!.carrier = carrierType
        connInfo!!.is_race = false
        // Assumes reuse until connectStart says otherwise, so an attempt served from the pool
        // stays is_reuse true.
        connInfo!!.is_reuse = true

        connInfoList.add(connInfo!!)
    }

    /**
     * Ends an attempt that failed before the call finished. If more streams follow, newSteam
     * starts fresh records for them.
     */
    fun streamFailed(
        call: Call,
        e: Exception
    ) {
        logger.d(
            TAG,
            "streamFailed ${call.request().url()},start recover judge:${e.detail()}"
        )
        // Only failures during socket connect or TLS are charged to the connection, with its time
        // and exception. Later-stage failures leave the ConnInfo as connectEnd left it.
        if (CallStage.SOKCET_CONNECT.value() == stage ||
            CallStage.TLS_CONNECT.value() == stage
        ) {
            connectTime = SystemClock.uptimeMillis() - connectStartTime
            connTimeList.add(connectTime)
            connInfo?.apply {
                conn_time = connectTime
                conn_success = false
                conn_ex_name = e.javaClass.name
                conn_ex_message = e.message
                conn_ex_cause_name = e.cause?.javaClass?.name
                conn_ex_cause_message = e.cause?.message
                failed_ip_count = failedIpCount
            }
        }
        // Cleared so that the next stream's connectStart restarts the connect timer instead of
        // counting from this stream's start.
        connectStartTime = 0L
        retryInfoList.lastOrNull()?.apply {
            retry_time = SystemClock.uptimeMillis() - retryStartTime
            retry_ex_name = e.javaClass.name
            retry_ex_message = e.message
            retry_ex_cause_name = e.cause?.javaClass?.name
            retry_ex_cause_message = e.cause?.message
            request_success = false
            retry_ex_stage = stage
        }
    }

    /**
     * Fills HTTP/3 statistics from the connection's report string. Strings without the "##" prefix
     * are ignored and leave connInfo untouched.
     */
    fun setQuicReportInfo(connInfo: ConnInfo, info: String) {
        logger.d(TAG, "setQuicReportInfo " + info)
        // After the prefix there must be at least 17 ';'-separated integers; fewer fields throw on
        // indexing and a non-integer throws from parseInt.
        if (info.startsWith("##")) {
            // fields after "##", separated by ';': s_rtt;min_rtt;max_rtt;cwnd;lost_bytes;recv_bytes;sent_bytes;stream_retrans_bytes;delivery_rate;concurrent_stream_cnt;dealed_stream_cnt;pmtu;0rtt_success;recv_pc_count;recv_pr_count;sent_pc_count;sent_pr_count
            val params = info.substring(2).split(';')
            connInfo.apply {
                protocol = Protocol.HTTP_3.toString()
                s_rtt = Integer.parseInt(params[0])
                min_rtt = Integer.parseInt(params[1])
                max_rtt = Integer.parseInt(params[2])
                cwnd = Integer.parseInt(params[3])
                lost_bytes = Integer.parseInt(params[4])
                recv_bytes = Integer.parseInt(params[5])
                sent_bytes = Integer.parseInt(params[6])
                stream_retrans_bytes = Integer.parseInt(params[7])
                delivery_rate = Integer.parseInt(params[8])
                concurrent_stream_cnt = Integer.parseInt(params[9])
                dealed_stream_cnt = Integer.parseInt(params[10])
                pmtu = Integer.parseInt(params[11])
                // Any value other than 1 counts as no 0-RTT success.
                is_0rtt_success = Integer.parseInt(params[12]) == 1
                recv_pc_count = Integer.parseInt(params[13])
                recv_pr_count = Integer.parseInt(params[14])
                sent_pc_count = Integer.parseInt(params[15])
                sent_pr_count = Integer.parseInt(params[16])
            }
        }
    }

    /**
     * Runs once, from whichever of callEnd, callFailed or a race result takes the counter to zero,
     * and sends every accumulated parameter as one event.
     */
    private fun track() {
        // When the rate helper denies upload, nothing is sent and save() is not called.
        if (statRateHelper.canUpload()) {
            trackAdapter.addParam("dns_time", dnsTime.toString())
                .addParam("connect_time", connectTime.toString())
                .addParam("connect_time_list", connTimeList.toString().jsonReplace())
                .addParam("tls_time", tlsTime.toString())
                .addParam("tls_time_list", tlsTimeList.toString().jsonReplace())
                .addParam("write_header_time", requestHeadersTime.toString())
                .addParam("write_header_time_list", requestHeadersTimeList.toString().jsonReplace())
                .addParam("write_body_time", requestBodyTime.toString())
                .addParam("write_body_time_list", requestBodyTimeList.toString().jsonReplace())
                .addParam("request_time", requestTime.toString())
                .addParam("request_time_list", requestTimeList.toString().jsonReplace())
                .addParam("read_header_time", responseHeadersTime.toString())
                .addParam("read_header_time_list", responseHeadersTimeList.toString().jsonReplace())
                .addParam("read_body_time", responseBodyTime.toString())
                .addParam("read_body_time_list", responseBodyTimeList.toString().jsonReplace())
                .addParam("dest_ip", desp_ip)
                .addParam("protocol", protocolStr)
                .addParam("conn_extra", connInfoList.toString().jsonReplace())
                .addParam("is_race", isRace.toString())
                .addParam("total_failed_ip_count", totalFailedIpCount.toString())
                .addParam("total_conn_count", totalConnCount.toString())
                .addParam("retry_count", retryCount.toString())
                .addParam("is_reuse", connInfo?.is_reuse.toString())
                .addParam("tls_version", tlsVersion)
                .addParam("tap_glsb_key", deviceInfo?.glsbKey())
            // tls_reuse is added only when the last attempt set up its own connection or no
            // attempt record exists; for a reused pooled connection it is left out.
            if (!(connInfo != null && connInfo!!.is_reuse)) {
                trackAdapter.addParam("tls_reuse", tlsReuse?.toString())
            }
            // Recorded before the send, so the rate helper counts this upload.
            statRateHelper.save()
            trackAdapter.track(
                20214, "10000", "10012"
            )
        }
    }

    /**
     * Get the handshake's tls_version {Handshake.tlsVersion}
     *
     * @param handshake
     * @return String? tls_version or null
     */
    fun getTlsVersion(handshake: Handshake?): String? {
        // Returns the negotiated TLS version's Java name, or null when there is no handshake.
        // secureConnectEnd stores the result in tlsVersion.
        return handshake?.tlsVersion()?.javaName()
    }

    /**
     * Get the handshake's cipher_suite name {Handshake.cipherSuite}
     *
     * @param handshake
     * @return String? cipher_suite or null
     */
    fun getCipherSuite(handshake: Handshake?): String? {
        // Returns the negotiated cipher suite's Java name, or null when there is no handshake.
        return handshake?.cipherSuite()?.javaName()
    }
}
