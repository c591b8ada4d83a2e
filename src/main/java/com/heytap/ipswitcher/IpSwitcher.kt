/*
 * Entry point for IP switching: create builds an IpSwitcherCenter, and IpCacheStore is the
 * per-host source of strategy, failure and weight data that it queries.
 */
package com.heytap.ipswitcher

import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter

interface IpSwitcher {
    companion object {
        fun create(): IpSwitcher {
            return IpSwitcherCenter()
        }
    }

    fun init(cloudConfigCtrl: CloudConfigCtrl, heytapCenter: HeyCenter, productId: String)
    fun registerInterceptors(heytapCenter: HeyCenter)

    interface IpCacheStore {
        fun selectIp(hostName: String, useBackupIfAvailable: Boolean): String
        fun reportFailure(address: String)
        fun getWeight(address: String): Int
    }
}
