/*
 * Holds the device-level handles the HTTP DNS code needs and keeps the TAP-GSLB-KEY value in two
 * places: a GSLB key provider and a SharedPreferences file. Reads go through the provider, which
 * is given a block that loads the key from preferences. Writes go to both stores. Per-host and
 * global GSLB timestamps are read from the same preferences.
 */
package com.heytap.httpdns.config

import android.content.Context
import android.content.SharedPreferences
import com.heytap.common.Logger2
import com.heytap.common.device.CarrierInfo
import com.heytap.httpdns.HttpDnsCore
import com.heytap.httpdns.gslb.GslbCommandHandler
import utils.MathUtils
import java.util.concurrent.ExecutorService

class DeviceResource(
    val context: Context,
    val logger: Logger2,
    val spConfig: SharedPreferences,
    val deviceInfo: CarrierInfo,
    val ioExecutor: ExecutorService
) {
    private val tag = "DeviceResource"

    init {
        // The lambda means getGslbKey runs only when the getter is called, not while the object is
        // being built.
        deviceInfo?.setGslbKeyGetter { getGslbKey() }
    }

    /**
     * Created on first use, so the executor-backed provider is not built for instances that never
     * touch the key.
     */
    private val gslbKeyProvider by lazy { HttpDnsCore.createGslbKeyProvider(ioExecutor) }

    fun saveGslbKey(value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }
        logger.debug(tag, "saveTapGslbKey value:$value")
        // Skips both writes when the value matches the current key. commit writes the preferences
        // synchronously.
        if (value != getGslbKey()) {
            gslbKeyProvider?.editor()?.put("TAP-GSLB-KEY", MathUtils.parseList(value))
            val editor = spConfig.edit()
            if (editor != null) {
                editor.putString("TAP-GSLB-KEY", value)
                editor.commit()
            }
        }
    }

    fun getHostTimestamp(host: String): Long = spConfig.getLong("${GslbCommandHandler.getHostVersionKeyPrefix()}${host}", 0L)

    fun getHostGslbInfo(host: String): String {
        // Joins the per-host and global timestamps, for example "5,7". Missing entries read as 0,
        // giving "0,0".
        return "${getHostTimestamp(host)},${getGslbTimestamp()}"
    }

    fun getGslbTimestamp(): Long = spConfig.getLong(GslbCommandHandler.getGlobalVersionKey(), 0L)

    fun getGslbKey(): String {
        // The block parses the stored preference string with MathUtils.parseList, or gives an
        // empty list when nothing is stored.
        val list = gslbKeyProvider?.query {
            val key =
                spConfig.getString("TAP-GSLB-KEY", null)
                    ?.let { MathUtils.parseList(it) }
                    ?: listOf()
            key
        }?.key("TAP-GSLB-KEY")?.get("TAP-GSLB-KEY")
        // Any null or empty result becomes "". Otherwise the first list entry is the key.
        return if (list.isNullOrEmpty()) "" else list[0]
    }
}
