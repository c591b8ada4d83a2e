/*
 * Chooses how a DNS request is resolved. If the force-local extra is set, or the local check says
 * so, the request goes straight down the chain. Otherwise an IP list comes from the domain-unit
 * logic or from all-net lookup, depending on the flags. An empty list also falls through to the
 * chain. A non-empty list short-circuits the chain with a code-100 response.
 */
package com.heytap.httpdns.intercept

import com.heytap.common.Logger2
import com.heytap.common.bean.DnsRequest
import com.heytap.common.bean.DnsResponse
import com.heytap.common.interceptor.DnsInterceptor
import com.heytap.common.interceptor.Interceptor
import com.heytap.httpdns.config.ResultCodes
import com.heytap.httpdns.lookup.DnsUnits
import com.heytap.httpdns.lookup.LocalDns
import java.net.UnknownHostException

import okhttp3.httpdns.IpInfo

class DnsCombineInterceptor(private val dnsCombineLogic: DnsUnionLogic,
                            private val logger: Logger2?,
                            private val domainUnitEnabled: Boolean,
                            private val allNetEnabled: Boolean,
                            private val localDns: LocalDns?) : DnsInterceptor {
    @Throws(UnknownHostException::class)
    override fun intercept(chain: Interceptor.Chain): DnsResponse {
        var httpDnsReq = chain.request()
        // The extra is checked first, so a forced request never triggers the local-DNS lookup.
        if (httpDnsReq.getBooleanExtra(ResultCodes.codeForceLocal, false) ||
                shouldUseLocalDns(httpDnsReq, localDns, dnsCombineLogic)
        ) {
            logger?.info(TAG, "domain force local dns")
            //force using local
            return chain.proceed(httpDnsReq)
        } else {

            var ipList: List<IpInfo>? = listOf()
            val inWhiteList = httpDnsReq.getBooleanExtra(ResultCodes.codeHostNotInWhiteList, false)


            // The domain-unit path needs both the constructor flag and the codeHostNotInWhiteList
            // extra to be true.
            if (domainUnitEnabled && inWhiteList) {
                logger?.info(TAG, "enter domain unit and ipList")
                val result = dnsCombineLogic.getDomainUnitSet(httpDnsReq.url)

                // The unit set is attached to the request under codeDomainUnitSet only when one
                // was returned.
                if (result.first != null) {
                    httpDnsReq.putExtra(ResultCodes.codeDomainUnitSet, result.first!!)
                }

                ipList = result.second
            } else {
                if (allNetEnabled) {
                    logger?.info(TAG, "dns unit ignore,for not in white list enter all net dns")
                    // The third argument is true on a first attempt and false on a retry.
                    ipList = DnsUnits.lookup(httpDnsReq.url.host, httpDnsReq.dnsType, !httpDnsReq.isRetry)
                } else {
                    logger?.info(TAG, "dns unit ignore,for not in white list and allNetHttpDnsEnable=$allNetEnabled inWhite=$inWhiteList")
                    ipList = listOf()
                }
            }

            // A null or empty list from either branch hands resolution to the next interceptor.
            if (ipList == null || ipList!!.isEmpty()) {
                return chain.proceed(httpDnsReq)
            }

            // The response is built from chain.request(), not from the local variable.
            return DnsResponse
                    .Builder(chain.request())
                    .ipList(ipList.toList())
                    .code(100)
                    .build()
        }
    }

    /**
     * Uses the injected LocalDns when one is given and otherwise falls back to DnsUnits. Both
     * receive the context, host, port and DNS type.
     */
    fun shouldUseLocalDns(source: DnsRequest, localDns: LocalDns?, dnsCombineLogic: DnsUnionLogic): Boolean {
        if (localDns != null) {
            return localDns.lookup(dnsCombineLogic.deviceResource.context, source.url.host,
                    source.url.port, source.dnsType);
        } else {
            return DnsUnits.shouldUseLocal(dnsCombineLogic.deviceResource.context,
                    source.url.host, source.url.port, source.dnsType);
        }
    }

    companion object {
        private const val TAG = "DnsCombineInterceptor"
    }
}
