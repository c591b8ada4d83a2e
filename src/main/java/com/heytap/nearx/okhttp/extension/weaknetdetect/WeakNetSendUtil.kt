/*
 * Bridges this client to the weak-network detection library, whose presence is probed lazily by
 * calling it once and catching any throwable. proxyTrack registers a callback that copies each
 * detection result map into a StatTracker and tracks it. send passes one call's figures to the
 * library as HttpCallData. Both proxyTrack and send act only when the library is supported, and
 * send also requires the library to report that it is initialised. Failures from the library are
 * logged and swallowed so that they do not reach the HTTP call.
 */
package com.heytap.nearx.okhttp.extension.weaknetdetect

import com.heytap.common.Logger2
import com.heytap.nearx.tracker.StatTracker
import com.heytap.weaknetdetect.WeakNetDetectHelper
import com.heytap.weaknetdetect.WeakNetDetectTrack
import com.heytap.weaknetdetect.httpCall.HttpCall
import com.heytap.weaknetdetect.httpCall.HttpCallData

object WeakNetSendUtil {

    internal val TAG = "WeakNetSendUtil ${Thread.currentThread().id}"

    /**
     * 是否支持检测
     */
    private val supportDetect by lazy {
        // Only whether the call throws matters here, not its result, and the outcome is cached for
        // the life of the process.
        try {
            WeakNetDetectHelper.getIsInit()
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 上报trackAdapter对象，通知WeakNetDetect的track结果上报
     */
    fun proxyTrack(trackAdapter: StatTracker, logger: Logger2) {
        logger.d(TAG, "register weakNetDetect Track proxy, isSupportDetect:${isSupportDetect()}")
        if (isSupportDetect()) {
            try {
                // Errors raised while registering the callback are caught below, so construction
                // of WeakNetDetect proceeds.
                WeakNetDetectHelper.setInfoReport(object : WeakNetDetectTrack {
                    override fun detectResultTrack(trackMap: MutableMap<String, Double>): Boolean {
                        // Clears leftover parameters first, so each tracked event carries only the
                        // current map.
                        if (trackAdapter.clearParams()) {
                            logger.d(TAG, "trackAdapter has data, finish clear")
                        }
                        return try {
                            val trackIterator: MutableIterator<MutableMap.MutableEntry<String, Double>> =
                                trackMap.iterator()
                            logger.d(TAG, "trackMap size: ${trackMap.size}")
                            while (trackIterator.hasNext()) {
                                val mapEntry = trackIterator.next()
                                logger.d(
                                    TAG,
                                    "trackMap, key: ${mapEntry.key}, value: ${mapEntry.value}"
                                )
                                // Each Double value is sent as its string form.
                                trackAdapter.addParam(mapEntry.key, mapEntry.value.toString())
                            }
                            // The callback returns true only when every entry was added and the
                            // track call completed without an exception.
                            trackAdapter.track(20214, "10000", "10013")
                            true
                        } catch (e: Exception) {
                            logger.e(TAG, "detectResultTrack, ${e.message}")
                            false
                        }
                    }
                })
                logger.d(TAG, "register weakNetDetect Track proxy success")
            } catch (e: Throwable) {
                logger.e(TAG, "register weakNetDetect Track proxy exception: ${e.message}")
            }
        }
    }

    fun send(
        callSuccess: Boolean,
        dnsSuccess: Boolean,
        connectSuccess: Boolean,
        connectFailReason: String,
        connectCostTime: Long,
        lossRate: Double,
        rtt: Int,
        logger: Logger2
    ) {
        logger.d(TAG, "start send")
        // The initialisation state is queried on every send, so reports start once the library is
        // initialised, with no re-registration.
        if (isEnableDetect(logger)) {
            try {
                // Any throwable from the library is logged and swallowed, so reporting never fails
                // the call that produced it.
                HttpCall.setHttpCallScore(
                    HttpCallData(
                        callSuccess, dnsSuccess, connectSuccess,
                        connectFailReason, connectCostTime, lossRate, rtt
                    )
                )
                logger.d(
                    TAG,
                    "send end, callSuccess: $callSuccess, " +
                            "dnsSuccess: $dnsSuccess, " +
                            "connectSuccess: $connectSuccess," +
                            "connectFailReason: $connectFailReason, " +
                            "connectCostTime: $connectCostTime, " +
                            "lossRate: $lossRate, " +
                            "rtt: $rtt"
                )
            } catch (e: Throwable) {
                logger.e(TAG, "send exception: ${e.message}")
            }
        }
    }

    fun isEnableDetect(logger: Logger2): Boolean {

        logger.d(TAG, "isEnableDetect, isSupportDetect:$supportDetect")

        // When the library is unsupported, getIsInit is never called again, which avoids repeating
        // the failure from the probe.
        return if (supportDetect) {
            val isInit = WeakNetDetectHelper.getIsInit()
            logger.d(TAG, "isEnableDetect, isInit:$isInit")
            isInit
        } else {
            false
        }
    }

    fun isSupportDetect(): Boolean {
        return supportDetect
    }

    fun sendAppRunningData(
        throughAverage: Int, delayAverage: Double,
        concussionCmdsAverage: Double, throughOdds: Double, delayOdds: Double,
        concussionCmdsOdds: Double, logger: Logger2
    ) {
    }

    fun sendAppBackRunningData(
        bytes: Int, packet: Double,
        cmds: Double, message: Double, logger: Logger2
    ) {
    }

}
