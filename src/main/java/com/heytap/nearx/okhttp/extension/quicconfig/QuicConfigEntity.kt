/*
 * Holds the five integer QUIC switches and converts them to and from the JSON text that
 * QuicConfigLogic keeps in preferences. toString writes each field as a string value, and
 * json2Entry reads them back with getInt, which coerces numeric strings, so the pair round-trips.
 */
package com.heytap.nearx.okhttp.extension.quicconfig

import androidx.annotation.Keep

import com.heytap.nearx.tangramconfig.anotation.FieldIndex

import org.json.JSONObject

@Keep
data class QuicConfigEntity(
        // 0 不开启 ，1 开启
        @FieldIndex(index = 1)
        var enable: Int = 0,
        /**
         * 1-关闭  0：不关
         *
         */
        @FieldIndex(index = 2)
        var is_closed_quic: Int = 0,
        /**
         * 1-关闭  0：不关
         */
        @FieldIndex(index = 3)
        var is_closed_reuse: Int = 0,
        /**
         * quic复用次数
         */
        @FieldIndex(index = 4)
        var max_concurrent_streams: Int = 0,
        /**
         *1：关闭 0:不关是否关闭0RTT
         */
        @FieldIndex(index = 5)
        var is_close_0rtt: Int = 0,
        ) {
    /**
     * Every value is stored as a string, e.g. enable 1 becomes "1". accumulate acts as a plain put
     * here because the object starts empty.
     */
    override fun toString(): String {
        val jsonObject = JSONObject()
        jsonObject.accumulate("enable", enable.toString())
        jsonObject.accumulate("is_closed_quic", is_closed_quic.toString())
        jsonObject.accumulate("is_closed_reuse", is_closed_reuse.toString())
        jsonObject.accumulate("max_concurrent_streams", max_concurrent_streams.toString())
        jsonObject.accumulate("is_close_0rtt", is_close_0rtt.toString())
        return jsonObject.toString()
    }

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun json2Entry(json: JSONObject): QuicConfigEntity {
            return QuicConfigEntity().also {
                it.enable = json.getInt("enable")
                it.is_closed_quic = json.getInt("is_closed_quic")
                it.is_closed_reuse = json.getInt("is_closed_reuse")
                it.max_concurrent_streams = json.getInt("max_concurrent_streams")
                it.is_close_0rtt = json.getInt("is_close_0rtt")
            }
        }
    }
}
