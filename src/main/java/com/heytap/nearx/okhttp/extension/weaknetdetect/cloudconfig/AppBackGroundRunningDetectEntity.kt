/*
 * Holds a string toggle and two string score weights, defaulting to "1", "0.4" and "0.6". toString
 * writes them as JSON under their property names, and json2Entry reads those same keys back, so
 * one's output can feed the other. The weights stay strings and are never parsed as numbers here.
 */
package com.heytap.nearx.okhttp.extension.weaknetdetect.cloudconfig

import androidx.annotation.Keep
import com.heytap.nearx.tangramconfig.anotation.FieldIndex
import org.json.JSONObject

@Keep
data class AppBackGroundRunningDetectEntity(
    @FieldIndex(index = 1)
    var enable: String = "1",
    @FieldIndex(index = 2)
    var pingScoreWeights: String = "0.4",
    @FieldIndex(index = 3)
    var systemScoreWeights: String = "0.6"
) {
    override fun toString(): String {
        val jsonObject = JSONObject()
        jsonObject.accumulate("enable", enable)
        jsonObject.accumulate("pingScoreWeights", pingScoreWeights)
        jsonObject.accumulate("systemScoreWeights", systemScoreWeights)
        return jsonObject.toString()
    }

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun json2Entry(json: JSONObject): AppBackGroundRunningDetectEntity {
            val backGroundRunningDetect = AppBackGroundRunningDetectEntity()
            // getString throws if a key is missing, so every key must be present and the defaults
            // never survive a successful parse.
            backGroundRunningDetect.enable = json.getString("enable")
            backGroundRunningDetect.pingScoreWeights = json.getString("pingScoreWeights")
            backGroundRunningDetect.systemScoreWeights = json.getString("systemScoreWeights")
            return backGroundRunningDetect
        }
    }
}
