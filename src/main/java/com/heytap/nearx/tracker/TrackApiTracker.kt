/*
 * Sends the accumulated params to TrackApi for the given app id after logging a reformatted copy.
 * The first track call in the process, as gated by StatTracker.initialized, initializes TrackApi
 * through TrackProbe before sending.
 */
package com.heytap.nearx.tracker

import com.heytap.common.Logger2
import com.heytap.common.util.FileUtil
import com.oplus.nearx.track.TrackApi
import org.json.JSONObject

internal class TrackApiTracker(private val logger: Logger2) : StatTracker() {
    override fun track(appId: Int, categoryId: String, eventId: String) {
        val trackParams = params
        val value = JSONObject(trackParams).toString()
        // parseValue only changes the logged text. The JSON sent to TrackApi is rebuilt from the
        // raw params.
        val parseValue = value.parseValue()
        logger.debug("TrackAdapter", "V3TrackAdapter.track $parseValue")
        if (StatTracker.DEBUG && "20214" == appId.toString()) {
            FileUtil.writeToFile("/data/data/com.heytap.okhttp.demo/files/stat_20214", "eventID:$eventId $parseValue")
        }
        if (!StatTracker.initialized) {
            StatTracker.initialized = true
            TrackProbe.initTrackApi()
        }
       TrackApi.getInstance(appId.toLong()).track(categoryId, eventId, JSONObject(trackParams))

    }
}
