/*
 * Ties the IP switching parts together. init listens for call events on the HeyCenter, builds and
 * initialises the config store that then serves as the IP cache, and creates the stat reporter.
 * registerInterceptors installs a StrategyInterceptor that calls back into selectIp and getWeight.
 * Connection failures arrive through onEvent and go to both the cache and the reporter. Until init
 * has run, selectIp answers "default" and getWeight answers 0.
 */
package com.heytap.ipswitcher

import com.heytap.common.CallEvent
import com.heytap.common.call.Call
import com.heytap.common.call.CallEventListener
import com.heytap.ipswitcher.config.IpSwitcherConfig
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import java.net.InetSocketAddress

class IpSwitcherCenter : CallEventListener, IpSwitcher {
    //ip stat event handler
    @Volatile
    var statHandler: IpStatReporter? = null
        private set

    /**
     * Volatile because init writes it while interceptor and event callbacks read it, possibly on
     * other threads.
     */
    @Volatile
    private var ipCache: IpSwitcher.IpCacheStore? = null

    fun selectIp(hostName: String): String {
        val cache = ipCache ?: return "default"
        return cache.selectIp(hostName, false)
    }

    override fun init(cloudConfigCtrl: CloudConfigCtrl, heytapCenter: HeyCenter, productId: String) {
        heytapCenter.registerEvent(this)
        val configStore = IpSwitcherConfig.create(productId, heytapCenter, cloudConfigCtrl)
        configStore.init()
        // Set only after configStore.init() returns, so any reader that sees a non-null cache sees
        // an initialised one.
        ipCache = configStore
        //init stat handler
        val statisticCallback = heytapCenter.getComponent(StatisticCallback::class.java)
        statHandler = IpStatReporter(
            heytapCenter.context,
            HttpStatHelper.APP_CODE,
            statisticCallback,
            heytapCenter.logger
        )
    }

    override fun registerInterceptors(heytapCenter: HeyCenter) {
        heytapCenter.addLookupInterceptors(
            StrategyInterceptor(
                this,
                heytapCenter.logger
            )
        )
    }

    override fun onEvent(event: CallEvent, call: Call, vararg obj: Any) {
        if (event === CallEvent.CONNECTION_FAILED) {
            if (obj.isNotEmpty()) {
                val arg = obj[0]
                if (arg is InetSocketAddress) {
                    // An unresolved socket address has no InetAddress, and then the empty string
                    // is reported as the failed address.
                    val hostAddress = arg.address?.hostAddress ?: ""
                    ipCache?.reportFailure(hostAddress)
                    statHandler?.reportEvent(
                        "10002",
                        "host" to (arg.address?.hostName ?: ""),
                        "address" to hostAddress
                    )
                }
            }
        }
    }

    fun getWeight(address: String): Int {
        if (address.isEmpty()) {
            return 0
        } else {
            return ipCache?.getWeight(address) ?: 0
        }
    }
}
