/*
 * Resolves a host to its domain-unit set and a list of IP entries, preferring the domain-unit and
 * DNS-list caches and falling back to the HTTP DNS server. lookup reads the cached set and asks
 * lookupIpListDefault for usable cached IPs. Its result code (0 fresh, 1 nothing usable, 2 only
 * expired) decides whether to refresh now, in the background or not at all. A refresh runs
 * lookupHost → lookupIpList → lookupIpListAsync → fetchIpInfoFromServer, and the parsed reply is
 * written back by saveDomainUnit and resolveIpList to the in-memory caches and the database.
 * inFlightHosts is shared by all callers, so only one fetch per host/carrier key runs at a time.
 */
package com.heytap.httpdns.intercept

import com.heytap.common.model.DnsType
import com.heytap.common.util.IpSorter
import com.heytap.common.util.IpUtils
import com.heytap.common.util.NumberUtil
import com.heytap.common.util.RandomUtils
import com.heytap.common.util.TimeUtils
import com.heytap.httpdns.DnsChangeNotifier
import com.heytap.httpdns.DnsDatabase
import com.heytap.httpdns.config.DnsConfig
import com.heytap.httpdns.config.DeviceResource
import com.heytap.httpdns.config.RegionEnv
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.dnsList.DnsIndex
import com.heytap.httpdns.dnsList.DnsListManager
import com.heytap.httpdns.domainUnit.DomainUnitEntity
import com.heytap.httpdns.domainUnit.DomainUnitManager
import com.heytap.httpdns.serverHost.ServerHostConfig
import com.heytap.httpdns.serverHost.ServerHostFetcher
import com.heytap.httpdns.serverHost.ServerHostInfo
import com.heytap.httpdns.serverHost.ServerHostRequest
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * When serverHost is null, fetchIpInfoFromServer returns null, so every refresh reports no result
 * and only cached data can be served.
 */
class DnsUnionLogic(
    private val dnsEnv: RegionEnv,
    val dnsConfig: DnsConfig,
    val deviceResource: DeviceResource,
    val databaseHelper: DnsDatabase,
    private val serverHost: ServerHostFetcher?,
    private val statHelper: HttpStatHelper?
) {
    /**
     * The caches held by both managers are read and written directly in this class, not only
     * through the managers' own methods.
     */
    private val domainUnitManager =
        DomainUnitManager(dnsConfig, deviceResource, databaseHelper, statHelper)
    private val dnsListManager = DnsListManager(dnsConfig, deviceResource, databaseHelper)

    private val logger by lazy { deviceResource.logger }
    /**
     * Holds dnsListManager cache keys (host plus carrier) of fetches in progress;
     * lookupIpListAsync adds a key before fetching and removes it in a finally block, so a
     * throwing fetch does not block later ones.
     */
    private val inFlightHosts = ConcurrentSkipListSet<String>()

    /**
     * The fallback entry uses HTTP type and the current carrier, and it is not stored here; it
     * reaches the cache only if a later fetch returns IPs and resolveIpList saves it.
     */
    private fun getOrDefaultAddressInfo(host: String): AddressInfo {
        val defaultCarrier = deviceResource.deviceInfo.carrierName()
        return getAddressInfo(host) ?: AddressInfo(host, DnsType.TYPE_HTTP.value, NumberUtil.nonNull(defaultCarrier))
    }


    fun getAddressInfo(
        host: String): AddressInfo? {
        return dnsListManager.getAddressInfo(host)
    }

    /**
     * With checkTimeout the calling thread sleeps one second before the request is built. The
     * validator rejects results without an entity or with an empty IP list. Returns null when
     * serverHost is null.
     */
    private fun fetchIpInfoFromServer(info: AddressInfo, checkTimeout: Boolean, refreshSet: Boolean): Pair<DomainUnitEntity, List<IpInfo>>? {
        // Captured by the parser below and may be replaced by the response header, so parsed IPs
        // can carry a carrier other than the device's.
        var networkType = deviceResource.deviceInfo.carrierName()
        if (checkTimeout) {
            Thread.sleep(1000L)
        }
        val host = info.host
        val path = ServerHostConfig.Paths.dnsPath()

        val request = ServerHostRequest<Pair<DomainUnitEntity, List<IpInfo>>>(path, true).apply {
            validator { it != null && it.first != null && !it.second.isNullOrEmpty() }
        }.parser { data: ServerHostInfo? ->
            val key = data?.headers()?.get("TAP-GSLB-KEY")
            // On wifi, a non-empty TAP-GSLB-KEY header replaces the carrier, both for the parsed
            // IPs and on the passed AddressInfo that resolveIpList later stores.
            if (networkType == "wifi" && !key.isNullOrEmpty()) {
                networkType = key
                info.carrier = key
            }

            if (data != null && data.isSuccess()) {
                reportSuccess(path, info.host, data.message())
            } else {
                reportFailure(path, info.host, data?.message())
            }
            var lastParsedResult: Pair<DomainUnitEntity, List<IpInfo>>? = null
            val body = data?.body()
            if (body != null) {
                val lines = body.lines()
                val validLines = lines.filterNot { it.isBlank() }
                if (validLines.isEmpty()) {
                    logger.debug(TAG, "body is empty")
                    lastParsedResult = null
                } else {
                    val domainUnitEntity =
                        parseDomainUnit(info.host, lines[0])
                    // parseIpInfo returns null for empty or unparsable lines, and mapNotNull drops
                    // them, so a reply can yield a set with zero IPs.
                    val ipInfoList = lines.drop(1).mapNotNull {
                        parseIpInfo(host, NumberUtil.nonNull(networkType), it, domainUnitEntity.dnUnitSet)
                    }.map {
                        // When unit sets are disabled, every IP gets the default set instead of
                        // the one from the first line.
                        if (!dnsConfig.isUnitSetEnabled()) {
                            it.dnUnitSet = DomainUnitManager.defaultDnUnitSet()
                        }
                        it
                    }

                    lastParsedResult = domainUnitEntity to ipInfoList

                }
            }
            if (lastParsedResult == null) {
                logger.warn(TAG, "response is empty")
            }
            lastParsedResult
        }.apply {
            addTag("dn", NumberUtil.nonNull(host))
            addTag("region", dnsEnv.getRegion())
            addTag("adg", deviceResource.deviceInfo.adg())
            // The set tag is the cached set for this host, or the default set when none is cached.
            if (domainUnitManager.getDnUnitSet(NumberUtil.nonNull(host)).isNullOrEmpty()) {
                addTag("set", DomainUnitManager.defaultDnUnitSet())
            } else {
                addTag("set", domainUnitManager.getDnUnitSet(NumberUtil.nonNull(host)).toString())
            }
            addTag("refreshSet", refreshSet.toString())
            val augTag = dnsConfig.aug()
            if (augTag.isNotEmpty()) {
                addTag("aug", augTag)
            }
        }

        return serverHost?.sendRequest(request)
    }

    private fun parseDomainUnit(host: String, dnUnitSet: String): DomainUnitEntity {
        logger.info(TAG, "requestDnUnitSetThread success. host:$host, dnUnitSet:$dnUnitSet")
        // The raw first body line becomes the set, stamped with the current aug and adg values.
        return DomainUnitEntity(dnUnitSet, 0, host, dnsConfig.aug(), deviceResource.deviceInfo.adg())
    }


    private fun reportSuccess(path: String, host: String, message: String?) {
        statHelper?.reportHttpDns(
            true,
            path,
            host,
            dnsEnv.getRegion(),
            deviceResource.deviceInfo.adg(),
            dnsConfig.aug(),
            message
        )
    }

    private fun reportFailure(path: String, host: String, message: String?) {
        statHelper?.reportHttpDns(
            false,
            path,
            host,
            dnsEnv.getRegion(),
            deviceResource.deviceInfo.adg(),
            dnsConfig.aug(),
            message
        )
    }


    /**
     * Stops at the first entry for which resolveInetAddress returns true. That happens only for a
     * name resolved by lookup, so all literal IPs placed before it are filled, while later entries
     * stay untouched.
     */
    private fun resolveInetAddresses(ipInfoList: List<IpInfo>?) {
        ipInfoList?.forEach { ipInfo ->
            if (resolveInetAddress(ipInfo)) {
                return
            }
        }
    }

    /**
     * Does nothing and returns null when the entity is null. Otherwise it drops the cached entry
     * for the host and re-adds it only for a non-blank set; a blank set also deletes the database
     * row. It returns the set, or null when the set is blank.
     */
    private fun saveDomainUnit(addressInfo: AddressInfo, domainUnitEntity: DomainUnitEntity?): String? {
        domainUnitEntity?.let {
            val result = domainUnitManager.cacheKey(addressInfo.host)
            val domainUnitCache = domainUnitManager.cacheHolder().cache()
            domainUnitCache.remove(result)
            if (!it.dnUnitSet.isNullOrBlank()) {
                domainUnitCache.put(result, listOf(it))
            }
            if (it.dnUnitSet.isNullOrBlank()) {
                databaseHelper.removeDomainUnit(addressInfo.host, dnsConfig.aug())
            } else {
                databaseHelper.updateDomainUnit(it)
            }
        }
        val dnUnitSet = domainUnitEntity?.dnUnitSet
        return if (domainUnitEntity != null && !dnUnitSet.isNullOrBlank()) {
            domainUnitEntity.dnUnitSet
        } else {
            null
        }
    }

    /**
     * Returns the cached domain-unit set for the host, or null when none is cached.
     */
    fun lookupHostPublic(host: String): String? {
        return domainUnitManager.getDnUnitSet(host)
    }

    /**
     * Puts entries accepted by IpUtils.isIpAddress first, in their given order, then the rest
     * sorted by IpSorter. It resolves addresses and keeps only entries with a non-empty
     * inetAddressList. For example, an IPv6 entry whose list was null gets an empty list and is
     * dropped.
     */
    private fun filterResolvableIps(ipInfoList: List<IpInfo>): List<IpInfo> {
        if (ipInfoList.isEmpty()) return ipInfoList

        val formatIpInfoList = ipInfoList
            .filter { IpUtils.isIpAddress(it.ip) }
            .toMutableList()

        val sortedIpInfoList = ipInfoList
            .filterNot { IpUtils.isIpAddress(it.ip) }
            .toMutableList()
            .let { IpSorter.sort(it) }


        formatIpInfoList += sortedIpInfoList
        resolveInetAddresses(formatIpInfoList)

        return formatIpInfoList
            .filter { it.inetAddressList.isNullOrEmpty().not() }
    }

    /**
     * Returns the set paired with IPs. With a cached set: code 0 returns the cache as is; code 1
     * fetches synchronously and reads the cache again; code 2 returns the expired list at once and
     * fetches on the io executor. In that last case actionAfter, which holds the database write of
     * the pruned entry, runs first on that thread.
     */
    fun lookup(dnsIndex: DnsIndex): Pair<String, List<IpInfo>> {
        val dnUnitSet = lookupHostPublic(dnsIndex.host())
        return if (dnUnitSet != null) {
            logger.info(TAG, "dns unit cache hit $this for ${dnsIndex.host()}, start lookup from cache")
            val (result, cachedIpList, actionAfter) = lookupIpListDefault(dnsIndex, dnUnitSet)
            var ipList = cachedIpList
            if (result == 1) {
                logger.debug(TAG, "ip list refresh now")
                lookupHost(dnsIndex.host(), false, true, true)
                ipList = lookupIpListDefault(dnsIndex, dnUnitSet).second
            } else if (result == 2) {
                logger.debug(TAG, "ip list async refresh")
                lookupHost(dnsIndex.host(), true, false, false, actionAfter)
            }
            dnUnitSet to ipList
        } else {
            lookupHost(dnsIndex.host(), false, true, true)
            logger.info(TAG, "pull dns unit and ip list sync")
            // An empty set matches any IP set in isCachedIpUsable, so a fetch that stored no set
            // still lets cached IPs through.
            val newDnUnitSet = lookupHostPublic(dnsIndex.host()) ?: ""
            val ipList = lookupIpListDefault(dnsIndex, newDnUnitSet).second
            newDnUnitSet to ipList
        }
    }

    fun setDnUnitSet(host: String, dnUnitSet: String, time: Long, type: String, flag: Boolean): Boolean {
        return domainUnitManager.setDnUnitSet(host, dnUnitSet, time, type, flag)
    }

    fun lookupHost(host: String,
                   checkTimeout: Boolean,
                   sync: Boolean,
                   refreshSet: Boolean,
                   actionBefore: () -> Unit = {}): Boolean {
        // Uses the cached AddressInfo when one exists, so a refresh updates the same object that
        // cache readers hold.
        return lookupIpList(getOrDefaultAddressInfo(host), checkTimeout, sync, refreshSet, actionBefore)
    }

    /**
     * In sync mode it returns true only when the fetch gave a non-blank set and a non-empty IP
     * list. In async mode it returns false at once and runs actionBefore and then the fetch on
     * ioExecutor. actionBefore always runs before the fetch on the thread doing it.
     */
    fun lookupIpList(
        addressInfo: AddressInfo,
        checkTimeout: Boolean,
        sync: Boolean,
        refreshSet: Boolean,
        actionBefore: () -> Unit = {}
    ): Boolean {
        val core = {
            val result = lookupIpListAsync(addressInfo, checkTimeout, refreshSet)
            result != null && result.first != null && !result.second.isNullOrEmpty()
        }
        return if (sync) {
            actionBefore()
            core()
        } else {
            deviceResource.ioExecutor.execute {
                actionBefore()
                core()
            }
            false
        }
    }

    /**
     * Runs the fetch on the calling thread. It returns null when a fetch for the same key is
     * already in flight or the server gave no valid result; the first value is null when the set
     * was blank.
     */
    fun lookupIpListAsync(
        addressInfo: AddressInfo,
        checkTimeout: Boolean,
        refreshSet: Boolean
    ): Pair<String?, List<IpInfo>>? {
        var result: Pair<String?, List<IpInfo>>? = null

        // The key is taken before the fetch, so it uses the carrier the AddressInfo had before any
        // header-based change.
        val key = dnsListManager.cacheKey(addressInfo.host, addressInfo.carrier)
        if (inFlightHosts.add(key)) {
            try {
                val rawResult = fetchIpInfoFromServer(addressInfo, checkTimeout, refreshSet)
                rawResult?.let {
                    val result1 = saveDomainUnit(addressInfo, it.first)
                    result =  result1 to resolveIpList(key, addressInfo, it.second)
                }
            } finally {
                inFlightHosts.remove(key)
            }
        }

        return result
    }

    /**
     * Merges the new IPs with cached entries that failed recently and share an IP with the new
     * list, copying the new expire and weight onto them. For example, new [A, B] with cached A
     * failed recently gives [A(new), B, A(cached)]. It then replaces the entry's IPs, caches and
     * stores the entry, and notifies listeners with the new IPs only. Null or empty input changes
     * nothing and returns an empty list.
     */
    private fun resolveIpList(saveKey: String, addressInfo: AddressInfo, ipInfoList: List<IpInfo>?): List<IpInfo> {
        if (!ipInfoList.isNullOrEmpty()) {
            val matches = ArrayList<IpInfo>()

            val dnsListCache = dnsListManager.cacheHolder().cache()
            val latestAddressInfo = dnsListCache.get(saveKey).firstOrNull()
            latestAddressInfo?.ipList?.let { cache ->
                cache.forEach { cacheIp ->
                    if (cacheIp.isFailedRecently()) {
                        ipInfoList.orEmpty().forEach { ipInfo ->
                            if (ipInfo.ip == cacheIp.ip) {
                                cacheIp.expire = ipInfo.expire
                                cacheIp.weight = ipInfo.weight
                                matches += cacheIp
                            }
                        }
                    }
                }
            }

            val mergedIpList = ArrayList<IpInfo>(ipInfoList)
            mergedIpList.addAll(matches)
            addressInfo.ipList.clear()
            addressInfo.ipList.addAll(mergedIpList)
            // Cleared so the next cache lookup cannot return a preferred IP from the old list.
            addressInfo.latelyIp = null
            dnsListCache.put(saveKey, listOf(addressInfo))
            databaseHelper.updateAddressInfo(addressInfo)
            logger.debug(TAG, "notify ${addressInfo.host} ip list change to client for evict the connection ")
            DnsChangeNotifier.notifyIPListChange(addressInfo.host, ipInfoList.orEmpty().map { it.ip })
            return addressInfo.ipList
        } else {
            return ipInfoList.orEmpty()
        }
    }

    private fun isCachedIpUsable(ip: IpInfo, port: Int, dnUnitSet: String?, carrier: String?): Boolean {
        // An entry is usable when it has not failed within 1800000 ms, the port matches, and the
        // carrier matches ignoring case. The set must also match ignoring case, unless the wanted
        // set or the entry's set is empty or blank.
        return !ip.isFailedRecently(1800_000L) && port == ip.port && ip.carrier.equals(NumberUtil.nonNull(carrier), true) &&
                (dnUnitSet.isNullOrEmpty() || ip.dnUnitSet.isNullOrBlank() || NumberUtil.nonNull(ip.dnUnitSet).equals(dnUnitSet, true))
    }

    private fun isIpMatch(ipCache: IpInfo, ip: String, port: Int, dnUnitSet: String?, carrier: String?): Boolean {
        // Same matching as isCachedIpUsable but for one given IP, and without the recent-failure
        // check.
        return ip == ipCache.ip
                && port == ipCache.port
                && ipCache.carrier.equals(NumberUtil.nonNull(carrier), true)
                && (dnUnitSet.isNullOrEmpty() || ipCache.dnUnitSet.isNullOrBlank() || NumberUtil.nonNull(ipCache.dnUnitSet).equals(dnUnitSet, true))

    }

    /**
     * Returns a code, a list and a deferred action. Code 0 means a fresh hit, 1 means nothing
     * usable (empty list), and 2 means only expired entries were usable, with the action writing
     * the pruned entry to the database. The port defaults to 80 when the index gives none.
     */
    private fun lookupIpListDefault(dnsIndex: DnsIndex,
                                    dnUnitSet: String
    ): Triple<Int, List<IpInfo>, () -> Unit> {

        var actionAfter: () -> Unit = {}
        var sync: Int = 0
        val allIp = arrayListOf<IpInfo>()
        val carrier = deviceResource.deviceInfo.carrierName()
        val hostInfo = getAddressInfo(dnsIndex.host()) ?: AddressInfo(dnsIndex.host(), DnsType.TYPE_HTTP.value, NumberUtil.nonNull(carrier))
        //第一，查询最新的lastIp
        val lastIp = hostInfo.latelyIp

        var cacheIpInfo: IpInfo? = null

        // A usable, unexpired preferred IP is returned alone with code 0, skipping the list scan.
        if (lastIp != null && isCachedIpUsable(lastIp, dnsIndex.port() ?: 80, dnUnitSet, carrier)) {
            cacheIpInfo = lastIp
        }
        if (cacheIpInfo != null) {
            allIp += cacheIpInfo
            if (!cacheIpInfo.isExpire()) {
                if (allIp.size > 0) {
                    logger.debug(TAG, "late Ip cache hit :" + allIp)
                    return Triple(0, allIp, actionAfter)
                }
            }
        }
        cacheIpInfo = null
        allIp.clear()
        val map = arrayListOf<IpInfo>()
        //第二，从ipList中查询
        val ips = hostInfo.ipList
        for (ip in ips) {
            // Port 0 here means only entries stored with port 0 pass. Each one is copied with the
            // requested port unless the list already holds the same IP at that port. For example,
            // an entry at port 0 and a request for 443 adds a copy at 443 once; later lookups find
            // that copy and add nothing.
            if (isCachedIpUsable(ip, 0, dnUnitSet, carrier)) {
                //以请求的端口复制可用的ip
                val ipTemp = IpInfo(ip.host, ip.dnsType, ip.ttl, ip.carrier, ip.ip, dnsIndex.port() ?: 80, ip.weight, ip.dnUnitSet, ip.failCount, ip.failTime, ip.failMsg, ip.expire, ip.inetAddress, ip.inetAddressList)
                map.add(ipTemp)
                for (cacheip in ips) {
                    //与 ipList 依次匹配
                    if (isIpMatch(cacheip, ip.ip, dnsIndex.port() ?: 80, dnUnitSet, carrier)) {
                        //已有相同ip和端口时不再添加
                        map.remove(ipTemp)
                    }
                }
            }
        }

        //保存新增的ip
        if (map.size != 0) {
            // New port copies are persisted and re-cached at once, so each host/port pair is
            // copied only once.
            ips.addAll(map)
            databaseHelper.updateAddressInfo(hostInfo)
            val keyHost = dnsListManager.cacheKey(hostInfo.host, hostInfo.carrier)
            dnsListManager.cacheHolder().cache().put(keyHost, listOf(hostInfo))
        }

        val okIp = arrayListOf<IpInfo>()
        val notExpire = arrayListOf<IpInfo>()
        for (cacheip in ips) {
            if (isCachedIpUsable(cacheip, dnsIndex.port() ?: 80, dnUnitSet, carrier)) {
                okIp.add(cacheip)
            }
        }

        for (ip in okIp) {
            if (!ip.isExpire()) {
                notExpire.add(ip)
            }
        }

        if (notExpire.isNotEmpty()) {
            // The weighted pick prefers unexpired entries and falls back to all usable ones; when
            // the pick returns null, the first candidate is used.
            val pickWeight = RandomUtils.weightedPick(notExpire)
            cacheIpInfo = pickWeight ?: notExpire.first()
        } else if (okIp.isNotEmpty()) {
            val pickWeight = RandomUtils.weightedPick(okIp)
            cacheIpInfo =  pickWeight ?: okIp.first()
        }

        if (cacheIpInfo != null) {
            // The picked entry leads, followed by every other usable entry in list order, expired
            // ones included.
            allIp.add(cacheIpInfo)
            for (ip in okIp) {
                if (cacheIpInfo != ip) {
                    allIp.add(ip)
                }
            }
        }

        // When every usable entry is expired, entries past their expire time are removed from the
        // stored list and the cache is updated. The database write is deferred into actionAfter
        // and the code becomes 2, while the expired entries are still returned this time.
        if (allIp.isNotEmpty() && notExpire.isEmpty()) {
            logger.debug(TAG, "all match ip expire:$okIp")
            val expireIp = arrayListOf<IpInfo>()
            for (ip in hostInfo.ipList) {
                if (ip.expire < TimeUtils.currentMillis()) {
                    expireIp.add(ip)
                }
            }
            hostInfo.ipList.removeAll(expireIp)
            val keyHost = dnsListManager.cacheKey(hostInfo.host, hostInfo.carrier)
            dnsListManager.cacheHolder().cache().put(keyHost, listOf(hostInfo))
            actionAfter = { databaseHelper.updateAddressInfo(hostInfo) }
            sync = 2
        }

        if (allIp.isNotEmpty()) {
            logger.debug(TAG, "ip list cache hit :ip info $allIp")
            // Filtering can leave an empty list even with code 0 or 2, so callers may get a hit
            // code with no IPs.
            val ipList = filterResolvableIps(allIp)
            if (ipList.isEmpty()) {
                logger.debug(TAG, "cname list can not be explained")
            }
            return Triple(sync, ipList, actionAfter)
        } else {
            logger.debug(TAG, "ip list cache not hit")
            return Triple(1, emptyList(), actionAfter)
        }
    }
    /**
     * Reads a comma-separated line. With five or more fields it takes the IP, ttl and weight from
     * the first three, and a number that fails to parse gives null. With fewer fields only the
     * first is used, as an IP with ttl 3600. Trailing empty fields are dropped first, so "x,,,,"
     * counts as one field.
     */
    private fun parseIpInfo(host: String, carrier: String, line: String, dnUnitSet: String?): IpInfo? {
        if (line.isEmpty()) {
            logger.debug(TAG, "parseIpInfo empty line.")
            return null
        }
        val ips = line.trim { it <= ' ' }.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A line of only whitespace trims to empty, and splitting then dropping empty fields
        // leaves an empty array.
        if (ips.isNullOrEmpty()) {
            return null
        }
        if (ips.size >= 5) {
            try {
                val ip = ips[0]
                val ttl = java.lang.Long.parseLong(ips[1])
                val weight = Integer.parseInt(ips[2])
                val ipInfo = IpInfo(host, DnsType.TYPE_HTTP.value, ttl, carrier, ip, weight = weight, dnUnitSet = dnUnitSet)
                logger.debug(TAG, "parseIpInfo--line:$line, info:$ipInfo")
                return ipInfo
            } catch (e: Throwable) {
                logger.error(TAG, "parseIpInfo--Exception:", e)
            }
        } else {
            val ip = ips[0]
            if (ip.isEmpty()) {
                return null
            }
            return IpInfo(host, dnsType = DnsType.TYPE_HTTP.value, carrier = carrier, ip = ip, ttl = 3600)
        }
        return null
    }

    /**
     * An IPv4 literal is turned into an address without a lookup, named after the host, and only
     * missing fields are filled. An IPv6 literal gets an address but, if its list is null, an
     * empty list. Anything else is resolved as a name by lookup, overwrites both fields, and is
     * the only case returning true. An UnknownHostException is logged and returns false.
     */
    private fun resolveInetAddress(ipInfo: IpInfo): Boolean {
        try {
            if (IpUtils.isIpv4(ipInfo.ip)) {
                val currentAddr = InetAddress.getByAddress(ipInfo.host, IpUtils.ipv4ToBytes(ipInfo.ip))
                if (null == ipInfo.inetAddress) {
                    ipInfo.inetAddress = currentAddr
                }
                if (null == ipInfo.inetAddressList) {
                    ipInfo.inetAddressList = CopyOnWriteArrayList(listOf(currentAddr))
                }
            } else if (IpUtils.isIpv6(ipInfo.ip)) {
                val currentAddr = InetAddress.getByName(ipInfo.ip)
                if (null == ipInfo.inetAddress) {
                    ipInfo.inetAddress = currentAddr
                }
                if (null == ipInfo.inetAddressList) {
                    ipInfo.inetAddressList = CopyOnWriteArrayList(emptyList<InetAddress>())
                }
            } else {
                val allIps = InetAddress.getAllByName(ipInfo.ip)
                allIps?.toList()?.apply {
                    if (isNotEmpty()) {
                        ipInfo.inetAddress = first()
                        ipInfo.inetAddressList = CopyOnWriteArrayList(this)
                        return true
                    }
                }
            }
        } catch (e: UnknownHostException) {
            logger.error(TAG, "create inetAddress fail ${ipInfo.ip}")
        }
        return false
    }

    companion object {
        private const val TAG = "DnsUnionLogic"
    }
}
