/*
 * Holds a string toggle and five string weights. By default the ping, HTTP-call and system weights
 * sum to 1.0 (0.2 + 0.4 + 0.4), and the RTT and loss-rate weights sum to 1.0 (0.7 + 0.3). toString
 * writes all six as JSON under their property names, and json2Entry reads those same keys back, so
 * one's output can feed the other. The values are kept as strings and never parsed here.
 */
package com.heytap.nearx.okhttp.extension.weaknetdetect.cloudconfig

import androidx.annotation.Keep
import com.heytap.nearx.tangramconfig.anotation.FieldIndex
import org.json.JSONObject

@Keep
data class AppRunningDetectEntity(
    @FieldIndex(index = 1)
    var enable: String = "1",
    @FieldIndex(index = 2)
    var pingScoreWeights: String = "0.2",
    @FieldIndex(index = 3)
    var httpCallScoreWeights: String = "0.4",
    @FieldIndex(index = 4)
    var systemScoreWeights: String = "0.4",
    @FieldIndex(index = 5)
    var rttWeights: String = "0.7",
    @FieldIndex(index = 6)
    var lossRateWeights: String = "0.3"
) {
    override fun toString(): String {
        val jsonObject = JSONObject()
        // Each key is added once to a fresh object, so accumulate acts like put and never builds
        // an array.
        jsonObject.accumulate("enable", enable)
        jsonObject.accumulate("pingScoreWeights", pingScoreWeights)
        jsonObject.accumulate("httpCallScoreWeights", httpCallScoreWeights)
        jsonObject.accumulate("systemScoreWeights", systemScoreWeights)
        jsonObject.accumulate("rttWeights", rttWeights)
        jsonObject.accumulate("lossRateWeights", lossRateWeights)
        return jsonObject.toString()
    }

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun json2Entry(json: JSONObject): AppRunningDetectEntity {
            val applicationRunningDetect = AppRunningDetectEntity()
            // getString throws on any absent key, so a partial JSON object fails the whole parse.
            // No default is kept for the missing field.
            applicationRunningDetect.enable = json.getString("enable")
            applicationRunningDetect.pingScoreWeights = json.getString("pingScoreWeights")
            applicationRunningDetect.httpCallScoreWeights = json.getString("httpCallScoreWeights")
            applicationRunningDetect.systemScoreWeights = json.getString("systemScoreWeights")
            applicationRunningDetect.rttWeights = json.getString("rttWeights")
            applicationRunningDetect.lossRateWeights = json.getString("lossRateWeights")
            return applicationRunningDetect
        }
    }
}
