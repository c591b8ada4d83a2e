/*
 * Holds the app context and reporting settings for IP switching statistics. reportEvent writes
 * each event and its key-value pairs to the debug log under the tag "IPv6 StatHandler". The
 * package name and version code are read lazily, on first use.
 */
package com.heytap.ipswitcher

import android.content.Context
import com.heytap.common.Logger
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class IpStatReporter(
        val context: Context,
        private val appCode: Int = HttpStatHelper.APP_CODE,
        private val statisticCallback: StatisticCallback?,
        private val logger: Logger?,
        private val executor: Executor = Executors.newSingleThreadExecutor()
) {
    private val packageName by lazy { context.packageName }
    /**
     * Any failure while reading the package info gives 0, not only a missing package.
     */
    private val versionCode by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Throwable) {
            0
        }
    }

    fun reportEvent(event: String, vararg keyValue: Pair<String, String>) {
        logger?.d("IPv6 StatHandler", "event $event,value ${keyValue.contentToString()}")
    }
}
