/*
 * Resolves IP addresses for one host through an allnet HTTP DNS service, with a RAM cache in front
 * of the database. Each lookup runs under the instance monitor, and a separate lock counts
 * in-flight calls. The first call copies the database entries into a RAM map keyed by host plus
 * carrier name. Unexpired cached entries are returned first. Otherwise, unless the call is
 * cache-only or a server try happened less than a minute ago, a signed request is sent, the JSON
 * reply is parsed into IpInfo entries, and these are stored in RAM and written to the database on
 * the IO executor.
 */
package com.heytap.httpdns.lookup

import com.heytap.common.bean.DnsType
import com.heytap.common.service.UrlParser
import com.heytap.common.util.NumberUtil
import com.heytap.common.util.SignUtil
import com.heytap.common.util.TimeUtils
import com.heytap.httpdns.DnsDatabase
import com.heytap.httpdns.config.DeviceResource
import com.heytap.httpdns.config.RegionEnv
import com.heytap.httpdns.serverHost.AllnetInfo
import com.heytap.httpdns.serverHost.ServerHostFetcher
import com.heytap.httpdns.serverHost.ServerHostRequest
import com.heytap.httpdns.serverHost.ServerInfoSet
import com.heytap.nearx.taphttp.core.HeyCenter
import okhttp3.httpdns.IpInfo
import org.json.JSONObject
import java.util.Collections

class AllnetDnsResolver(
    private val host: String,
    private val env: RegionEnv,
    private val deviceResource: DeviceResource,
    private val database: DnsDatabase
) {

    private val logger by lazy { deviceResource.logger }

    private val executor by lazy { deviceResource.ioExecutor }

    private val carrier by lazy { deviceResource.deviceInfo }

    private val serviceLazy by lazy {
        HeyCenter.getService(UrlParser::class.java)
    }

    private val serverHostLazy by lazy {
        ServerHostFetcher(
            env, logger, null,
            ServerInfoSet.info(env), deviceResource
        )
    }

    /**
     * This lock is separate from the monitor on this instance, so isLookupInProgress can answer
     * while a lookup holds that monitor.
     */
    private val lock = Any()
    private var inFlightCount = 0

    // RAM Cache
    private val ramCache = LinkedHashMap<String, MutableList<IpInfo>>()
    /**
     * Set before the database query, so an empty or failing query is not repeated on later calls.
     */
    private var loadedFromDb = false
    /**
     * Starting at 0 means the first server request is never throttled.
     */
    private var lastTryFromCloudTs = 0L

    companion object {
        private const val TAG = "AllnetDnsSub"

        private const val RET_CODE = "ret"
        private const val RET_MSG = "errmsg"
        private const val RET_VERSION = "version"

        private const val RET_RESULT = "result"
        private const val RET_IP = "ip"
        private const val RET_TTL = "ttl"
        private const val RET_WHITE = "white"
        private const val RET_BLACK = "black"
        private const val RET_EC_FILTER = "ecFilter"
    }

    /**
     * Returns null on a cache-only miss, inside the one-minute request gap, or when the server
     * request yields null.
     */
    fun lookup(url: String, onlyCache: Boolean, appId: String, appSecret: String): List<IpInfo>? {
        // The count goes up before the call waits for the monitor, so queued callers already count
        // as in progress; the finally block lowers it again even if the lookup throws.
        synchronized(lock) { inFlightCount++ }
        return try {
            synchronized(this) {
                logger.debug(TAG, "getDnsListImpl. start lookup url:$url, onlyCache:$onlyCache")
                val result = lookupIpsImpl(url, onlyCache, appId, appSecret)
                logger.debug(TAG, "getDnsListImpl. lookup over. url:$url, onlyCache:$onlyCache")
                result
            }
        } finally {
            synchronized(lock) { inFlightCount-- }
        }
    }

    fun isLookupInProgress() = synchronized(lock) { inFlightCount > 0 }

    private fun lookupIpsImpl(
        url: String,
        onlyCache: Boolean,
        appId: String,
        appSecret: String
    ): List<IpInfo>? {
        val carrierSuffix = carrier.carrierName
        // read from db if first request
        if (!loadedFromDb) {
            loadedFromDb = true
            val existIps = database.queryIpInfoMap(DnsType.TYPE_HTTP_ALLNET)
            ramCache.putAll(existIps)
            logger.debug(TAG, "getDnsListImpl. read from db to cache. host:$host,$existIps,carrier:$carrierSuffix")
        }
        // The key joins host and carrier name with no separator, for example host "a.com" and
        // carrier "X" give "a.comX"; storing at the end uses the same key.
        val existList = ramCache["$host$carrierSuffix"]
        val existIps = existList?.toMutableList()
        // memory cache
        if (!existIps.isNullOrEmpty()) {
            logger.debug(TAG, "getDnsListImpl. got ram cache for host:$host, carrier:$carrierSuffix")
            val validList = mutableListOf<IpInfo>()
            // Expired entries are left out of the returned list but stay in the cache until a
            // server result replaces them.
            for (item in existIps) {
                if (!item.isExpire()) validList.add(item)
            }
            if (validList.isNotEmpty()) {
                logger.debug(TAG, "getDnsListImpl. got ram cache for host:$host, carrier:$carrierSuffix, hasValid")
                return validList
            }
        }

        // onlyCache param.
        if (onlyCache) {
            logger.debug(TAG, "getDnsListImpl. return for only cache. host:$host, carrier:carrier")
            return null
        }

        // req gap on this host on min.
        if (TimeUtils.currentMillis() - lastTryFromCloudTs < 60_000) {
            logger.debug(
                TAG,
                "getDnsListImpl. return for req gap less than 60_000 ms. host:$host, carrier:$carrierSuffix"
            )
            return null
        }

        logger.debug(TAG, "getDnsListImpl. request from server. host:$host, carrier:$carrierSuffix")
        val requestVo = buildServerRequest(url, host, appId, appSecret)
        val result = serverHostLazy.sendRequest(requestVo)

        lastTryFromCloudTs = TimeUtils.currentMillis()

        if (!result.isNullOrEmpty()) {
            logger.debug(TAG, "getDnsListImpl. store to ram. host:$host, carrier:$carrierSuffix")
            // The copied list, or a new one, becomes the cache entry and is refilled, so the entry
            // holds exactly the server result.
            val list = existIps ?: mutableListOf()
            ramCache["$host$carrierSuffix"] = list
            list.clear()
            list.addAll(result)

            logger.debug(TAG, "getDnsListImpl. store to db. host:$host, carrier:carrier")
            // The database write runs asynchronously on the IO executor, outside the monitor held
            // by lookup.
            executor.execute { writeIpsToDatabase(result) }
        }

        // An empty result is not cached but is still returned, as a read-only view.
        return result?.let { return Collections.unmodifiableList(it) }
    }

    private fun writeIpsToDatabase(ips: List<IpInfo>?) {
        database.insertIpInfoList(ips)
    }

    private fun buildServerRequest(
        url: String,
        dn: String,
        appId: String,
        appSecret: String
    ): ServerHostRequest<List<IpInfo>> {
        val parsedUrl = serviceLazy?.parse(url)
        val host = parsedUrl?.let {
            val scheme = it.scheme
            val portStr = when {
                scheme == "http" && it.port == 80 -> ""
                scheme == "https" && it.port == 443 -> ""
                else -> ":${it.port}"
            }
            "$scheme://$dn$portStr"
        }
        val uri = NumberUtil.toSafeString(host)
        val vo = ServerHostRequest<List<IpInfo>>(AllnetInfo.info(), checkBody = false, isAllnet = true)
        // Only a non-empty list counts as a usable response.
        vo.setChecker {
            !it.isNullOrEmpty()
        }
        // A failed HTTP response or a reply whose ret is not 200 becomes an empty list.
        val request = vo.setParser {
            if (it != null && it.isSuccess) {
                val extDnsResult = parseExtDnsBody(dn, it.body)
                if (extDnsResult.isOk()) extDnsResult.ips else emptyList()
            } else {
                emptyList()
            }
        }
        val ts = TimeUtils.currentMillis().toString()
        // 签名计算
        val signMsg = "appId=$appId&appSecret=$appSecret&dn=$dn&ts=$ts"
        val sign = SignUtil.sign(signMsg)
        request.addParam("dn", dn)
        request.addParam("ts", ts)
        request.addParam("appId", appId)
        request.addParam("sign", sign)
        request.addParam("uri", uri)
        request.addParam("f", "json")
        return request
    }

    /**
     * ret starts at -1, so a result is not ok until a reply sets it to 200.
     */
    data class ExtDnsResult(
        var ret: Int = -1,
        var msg: String? = null,
        var version: Int = 0,
        val ips: MutableList<IpInfo> = mutableListOf(),
        var white: Boolean = false,
        var black: Boolean = false,
        var ecFilter: Boolean = false
    ) {
        fun isOk() = ret == 200
    }

    /**
     * Missing ret, version or ttl throws inside the try, which turns into a failed result.
     */
    private fun parseExtDnsBody(
        dn: String,
        body: String?
    ): ExtDnsResult {
        val result = ExtDnsResult()
        if (body.isNullOrEmpty()) {
            result.msg = "empty body"
            return result
        }
        try {
            val json = JSONObject(body)
            result.ret = json.getInt(RET_CODE)
            result.version = json.getInt(RET_VERSION)
            if (json.has(RET_MSG)) {
                result.msg = json.getString(RET_MSG)
            }
            if (json.has(RET_RESULT)) {
                val resJson = json.getJSONObject(RET_RESULT)
                val ttl = resJson.getInt(RET_TTL)
                // A non-positive ttl fails the whole result even when ret was 200.
                if (ttl <= 0) throw IllegalArgumentException("Error: ttl <= 0")
                val ip: String? = if (resJson.has(RET_IP)) resJson.getString(RET_IP) else null

                if (!ip.isNullOrEmpty()) {
                    val ips = ip.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (dn.isNotEmpty()) {
                        ips.forEach { ip ->
                            val ipInfo = IpInfo(
                                dn,
                                DnsType.TYPE_HTTP_ALLNET.value,
                                ttl,
                                carrier.carrierName,
                                ip
                            )
                            // An entry that is already expired when it is built is dropped.
                            if (ip.isNotEmpty() && !ipInfo.isExpire()) {
                                result.ips.add(ipInfo)
                            }
                        }
                    }
                }
                if (resJson.has(RET_WHITE)) {
                    result.white = resJson.getBoolean(RET_WHITE)
                }
                if (resJson.has(RET_BLACK)) {
                    result.black = resJson.getBoolean(RET_BLACK)
                }
                if (resJson.has(RET_EC_FILTER)) {
                    result.ecFilter = resJson.getBoolean(RET_EC_FILTER)
                }
            }
        } catch (e: Throwable) {
            // Because ret is reset here, isOk turns false and the caller discards any IPs
            // collected before the error.
            result.ret = -1
            result.msg = e.message
            logger.error(TAG, "parse ext dns data $result")
        }

        return result
    }

    /**
     * Clear the cached domain data.
     */
    fun clearCache() {
        // Only the RAM map is emptied; loadedFromDb stays true, so the database rows are not read
        // in again.
        synchronized(this) { ramCache.clear() }
    }
}
