/*
 * Base for statistics trackers. Callers chain addParam to fill the shared params map, then call
 * track, which each subclass implements. clearParams empties the map afterwards. create returns
 * the first implementation whose condition holds, following the priority order noted inside it.
 */
package com.heytap.nearx.tracker

import android.content.Context
import com.heytap.common.Logger2
import com.heytap.nearx.taphttp.statitics.StatisticCallback

abstract class StatTracker {
    val params: MutableMap<String, String> = mutableMapOf()

    fun addParam(key: String, value: String?): StatTracker {
        // A null value is skipped, so any value already stored under that key is kept.
        if (value != null) {
            params[key] = value
        }
        return this
    }

    abstract fun track(appId: Int, categoryId: String, eventId: String)
    fun clearParams(): Boolean {
        // Reports whether anything was cleared, and is false for an already empty map.
        val notEmpty = params.isNotEmpty()
        if (notEmpty) {
            params.clear()
        }
        return notEmpty
    }

    companion object {
        @JvmField
        val DEBUG = false
        @JvmField
        var initialized = false

        fun create(context: Context, callback: StatisticCallback?, logger: Logger2): StatTracker {
            // 按优先级选择实现
            return when {
                // 1. 业务提供了回调
                callback != null -> CallbackTracker(context, callback, logger)

                // 2. V3 TrackApi 可用
                TrackProbe.isTrackApiAvailable() -> TrackApiTracker(logger)

                // 3. V2 Helper 已初始化
                TrackProbe.isTrackHelperInitialized() -> LoggerTracker(logger)

                // 4. 统计开关已打开
                TrackProbe.isStatisticsEnabled(context) -> ContextTracker(context, logger)

                // 5. 其余情况
                else -> NoOpTracker()
            }
        }
    }
}
