/*
 * A cloud-config record of four raw fields plus two views parsed from its JSON strings.
 * ipConnectTimes() and specifyHosts() fill those views. The lookups ipConnectTimes(mode) and
 * inSpecifyHosts read only the views, so they return 0 or null until parsing has run. json2Entry
 * and the push handler in ConnectionConfigLogic do the parsing. toString writes only the raw
 * fields, in the form json2Entry reads back.
 */
package com.heytap.nearx.okhttp.extension.connection

import androidx.annotation.Keep
import com.heytap.nearx.tangramconfig.anotation.FieldIndex
import org.json.JSONArray
import org.json.JSONObject

@Keep
data class ConnectionEntity(
        @FieldIndex(index = 1) var enable: Int = 0,
        @FieldIndex(index = 2) var protocol: String = "quic",
        @FieldIndex(index = 3) var specify_hosts: String = "",
        @FieldIndex(index = 4) var ipconnect_times_json: String = ""
) {
    class Host(val host: String, val protocol: String)

    class IpConnectTimes(
            val tcp_max: Int,
            val quic_max: Int,
            val muti_race_max: Int
    )

    /**
     * Null until ipConnectTimes() parses successfully.
     */
    private var ipConnectTimes: IpConnectTimes? = null
    private val specifyHosts: MutableList<Host> = mutableListOf()

    /**
     * Example: with tcp_max 3, "tcp" returns 3, while "udp" or null returns 0.
     */
    fun ipConnectTimes(connectMode: String?): Int {
        ipConnectTimes?.run {
            if ("tcp" == connectMode) {
                return this.tcp_max
            }
            if ("quic" == connectMode) {
                return this.quic_max
            }
            if ("muti_race" == connectMode) {
                return this.muti_race_max
            }
        }
        return 0
    }


    fun ipConnectTimes(): IpConnectTimes? {
        // The field is non-null, so this block always runs. An empty or malformed string, or a
        // missing key, throws JSONException to the caller.
        ipconnect_times_json?.run{
            val times = JSONObject(ipconnect_times_json)
            ipConnectTimes = IpConnectTimes(
                    times.getInt("tcp_max"),
                    times.getInt("quic_max"),
                    times.getInt("muti_race_max")
            )
        }
        return ipConnectTimes
    }

    /**
     * Compares by equality, so a null host matches nothing. When several entries share a host, the
     * first in list order is returned.
     */
    fun inSpecifyHosts(host: String?): Host? {
        val list: MutableList<Host> = mutableListOf()
        specifyHosts.iterator().forEach {
            if (it.host == host) {
                list.add(it)
            }
        }
        if (list.isEmpty()) return null
        return list[0]
    }

    /**
     * Each call appends the parsed hosts to the existing list rather than replacing it. A
     * malformed array or item throws JSONException.
     */
    fun specifyHosts(): List<Host> {
        specify_hosts?.run {
            val array = JSONArray(specify_hosts)
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                specifyHosts.add(Host(
                        item.getString("host"), item.getString("protocol")))
            }
        }
        return specifyHosts
    }

    override fun toString(): String {
        return JSONObject().run {
            // enable is written as a string, and json2Entry's getInt accepts numeric strings, so
            // round-tripping works.
            accumulate("enable", enable.toString())
            accumulate("protocol", protocol)
            accumulate("specify_hosts", specify_hosts)
            accumulate("ipconnect_times_json", ipconnect_times_json)
            return@run this
        }.toString()
    }

    companion object {
        @JvmStatic
        fun json2Entry(json: JSONObject): ConnectionEntity {
            return ConnectionEntity().apply {
                // Any missing key throws JSONException before parsing runs. loadData catches it.
                enable = json.getInt("enable")
                protocol = json.getString("protocol")
                specify_hosts = json.getString("specify_hosts")
                ipconnect_times_json = json.getString("ipconnect_times_json")
                ipConnectTimes()
                specifyHosts()
            }
        }
    }
}
