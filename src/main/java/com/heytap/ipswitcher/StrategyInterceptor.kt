/*
 * Post-processes DNS lookups. The rest of the chain resolves the host first. The interceptor then
 * asks IpSwitcherCenter for the host's address strategy, orders the resolved IPs by weight and
 * keeps only the addresses the AddressStrategy accepts. The response is rebuilt with that
 * strategy, the filtered list and code 100. The code is 120 instead when the strategy is empty,
 * nothing was resolved or nothing survives filtering.
 */
package com.heytap.ipswitcher

import com.heytap.common.Logger
import com.heytap.common.bean.DnsResponse
import com.heytap.common.interceptor.LookupInterceptor
import com.heytap.common.util.IpSorter
import com.heytap.ipswitcher.address.AddressStrategy
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.httpdns.IpInfo

class StrategyInterceptor(
        val ipSwitcherCenter: IpSwitcherCenter,
        private val logger: Logger?
) : LookupInterceptor {
    private val TAG = "StrategyInterceptor"
    // code used when no strategy or no matching address is found
    private val strategyMissCode: Int = 120

    /**
     * Builds new IpInfo entries instead of editing the input. An entry is dropped when its address
     * list is null or the strategy leaves nothing. A kept entry's primary address becomes the
     * first address the strategy returned.
     */
    private fun filterIps(list: MutableList<IpInfo>, strategy: AddressStrategy): MutableList<IpInfo> {
        val availableIpInfos = mutableListOf<IpInfo>()
        list.forEach {
            val addressList = it.inetAddressList
            if (addressList != null) {
                val ips = strategy.filter(addressList)
                if (!ips.isNullOrEmpty()) {
                    var ipInfo = copyIpInfo(it)
                    ipInfo.inetAddressList = CopyOnWriteArrayList(ips)
                    ipInfo.inetAddress = ips.first()
                    availableIpInfos.add(ipInfo)
                }
            }
        }
        return availableIpInfos
    }

    /**
     * Copies only the constructor fields; filterIps sets the address list and the primary address
     * afterwards.
     */
    private fun copyIpInfo(ipInfo: IpInfo): IpInfo {
        return IpInfo(
                ipInfo.host, ipInfo.dnsType, ipInfo.ttl, ipInfo.carrier, ipInfo.ip, ipInfo.port,
                ipInfo.weight, ipInfo.dnUnitSet, ipInfo.failCount, ipInfo.failTime, ipInfo.failMsg,
                ipInfo.expire
        )
    }

    @Throws(UnknownHostException::class)
    override fun intercept(chain: LookupInterceptor.Chain): DnsResponse {
        val lastChainRequest = chain.request()
        // The downstream lookup runs first so its IP list is available here; an
        // UnknownHostException from it propagates unchanged.
        val lastChainCall = chain.proceed(lastChainRequest)

        // Stays 100 only if all three checks below pass; each failing check sets it to 120.
        var code = 100
        val ipStrategy = ipSwitcherCenter.selectIp(lastChainRequest.url().host())
        if (ipStrategy.isEmpty()) {
            code = strategyMissCode
            ipSwitcherCenter.statHandler?.reportEvent(
                "strategy_unknown",
                "host" to lastChainRequest.url().host(),
                "strategy" to ipStrategy
            )
        }
        val strategy = AddressStrategy.forStrategy(ipStrategy)
        logger?.let {
            it.d(
                TAG,
                "the strategy of host ${lastChainRequest.url().host()} is $ipStrategy ${if (code == strategyMissCode) ",strategy miss match" else " "}"
            )
        }


        var list = lastChainCall.ipList()
        if (list.isNullOrEmpty()) {
            code = strategyMissCode
            logger?.d(TAG, "unavailable host:${lastChainRequest.url().host()}, cannot get any ip address")
        } else {
            // reorder ips by weight
            logger?.d(TAG, "before random weight: $list")
            // Sorts the list in place. The lambda gives each address string its weight from the
            // center, which is 0 for an empty address or before init.
            IpSorter.sort(list) {
                ipSwitcherCenter.getWeight(it)
            }
            logger?.d(TAG, "after random weight: $list")
        }

        //filter
        var listAfterFilter = filterIps(list ?: mutableListOf(), strategy)
        var listAfterFilterCopy = listAfterFilter.toMutableList()
        if (listAfterFilterCopy.isEmpty()) {
            code = strategyMissCode
            logger?.d(TAG, "unavailable host:${lastChainRequest.url().host()}, cannot get any ip address")
            ipSwitcherCenter.statHandler?.reportEvent(
                "strategy_missed",
                "host" to lastChainRequest.url().host(),
                "strategy" to ipStrategy
            )
        }
        return lastChainCall.newBuilder().code(code)
            .strategy(strategy)
            .ipList(listAfterFilterCopy)
            .build()
    }
}
