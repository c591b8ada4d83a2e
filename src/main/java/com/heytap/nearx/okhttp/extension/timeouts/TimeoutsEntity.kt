/*
 * Holds one timeout rule: an enable flag, the call name and protocol it applies to, a base
 * timeout, three per-retry timeouts and an algorithm selector. toString writes every field into a
 * JSON object, and json2Entry reads one back, so a list of these can be saved as text and parsed
 * again.
 */
package com.heytap.nearx.okhttp.extension.timeouts

import androidx.annotation.Keep
import com.heytap.nearx.tangramconfig.anotation.FieldIndex
import org.json.JSONObject

@Keep
data class TimeoutsEntity(
    @FieldIndex(index = 1)
    var enable: Int = 0,
    @FieldIndex(index = 2)
    var name: String = "connectTimeout",
    @FieldIndex(index = 3)
    var protocol: String = "tcp",
    @FieldIndex(index = 4)
    var timeout: Int = 10 * 1000,
    @FieldIndex(index = 5)
    var timeout1: Int = 0,
    @FieldIndex(index = 6)
    var timeout2: Int = 0,
    @FieldIndex(index = 7)
    var timeout3: Int = 0,
    @FieldIndex(index = 8)
    var algorithm: Int = 1
) {

    override fun toString(): String {
        val sb = JSONObject()
        sb.apply {
            // Numbers are written as strings, for example "10000". JSONObject.getInt in json2Entry
            // accepts numeric strings, so the written form reads back unchanged.
            accumulate("enable", enable.toString())
            accumulate("name", name)
            accumulate("protocol", protocol)
            accumulate("timeout", timeout.toString())
            accumulate("timeout1", timeout1.toString())
            accumulate("timeout2", timeout2.toString())
            accumulate("timeout3", timeout3.toString())
            accumulate("algorithm", algorithm.toString())
        }
        return sb.toString()
    }

    companion object {

        @JvmStatic
        fun json2Entry(json: JSONObject): TimeoutsEntity {
            val network = TimeoutsEntity()
            network.enable = json.getInt("enable")
            network.name = json.getString("name")
            network.protocol = json.getString("protocol")
            network.timeout = json.getInt("timeout")
            network.timeout1 = json.getInt("timeout1")
            network.timeout2 = json.getInt("timeout2")
            network.timeout3 = json.getInt("timeout3")
            network.algorithm = json.getInt("algorithm")
            return network
        }
    }
}
