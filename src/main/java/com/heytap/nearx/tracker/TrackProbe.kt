/*
 * Reports which statistics backends can be used. Each check catches any Throwable, such as a
 * NoClassDefFoundError when a class is absent at runtime, and returns false instead.
 * StatTracker.create relies on these checks, and TrackApiTracker calls initTrackApi.
 */
package com.heytap.nearx.tracker

import android.content.Context
import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.statistics.NearMeStatistics
import com.oplus.nearx.track.TrackApi

object TrackProbe {
    private var enabled = true

    fun isTrackApiAvailable(): Boolean {
        return try {
            // This early return inside try still makes the whole function return false.
            if (!enabled) {
                return false
            }
            // Only whether this call throws matters, and its result is discarded.
            TrackApi.getInstanceForApp()
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun isStatisticsEnabled(context: Context): Boolean {
        return try {
            NearMeStatistics.isSwitchOn(context)
        } catch (e: Throwable) {
            false
        }
    }
    fun isTrackHelperInitialized(): Boolean {
        return try {
            NearxTrackHelper.hasInit
        } catch (e: Throwable) {
            false
        }
    }
    /**
     * 初始化 TrackApi 实例
     */
    fun initTrackApi() {
        val config = TrackApi.Config.Builder("YOUR_APP_ID", "YOUR_APP_SECRET").build()
        // This initializes the instance keyed 20214, whatever appId the triggering track call
        // carried.
        TrackApi.getInstance(20214L).init(config)
    }
}
