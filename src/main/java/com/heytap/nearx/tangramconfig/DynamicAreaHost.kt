/*
 * Supplies the config service host for the current country or region. init stores the controller
 * and registers a bundled hardcode resource as a config source. The url getter re-resolves the
 * host only when both network checks pass and the region changed, the cached host fails
 * DomainPattern, or the last lookup fell back. resolveHost derives a region host, checks it by DNS
 * and falls back to a CN or SEA default. Before init, url returns the cached host, which starts
 * empty.
 */
package com.heytap.nearx.tangramconfig

import android.net.Uri
import com.heytap.common.Logger2
import com.heytap.env.TestEnv
import com.heytap.nearx.tangramconfig.adapter.RegionResolver
import com.heytap.nearx.tangramconfig.area.AreaEndpoint
import com.heytap.nearx.tangramconfig.area.ConfigUrlProvider
import com.heytap.nearx.tangramconfig.pattern.DomainPattern
import com.heytap.nearx.tangramconfig.url.HostUrlBuilder
import com.heytap.nearx.tangramconfig.util.ConfigLogger
import com.heytap.nearx.tangramconfig.util.ConfigStrings
import java.io.InputStream
import java.net.InetAddress
import java.util.Locale

internal class DynamicAreaHost : ConfigUrlProvider {

    private var cloudConfig: CloudConfigCtrl? = null
    private val baseHost = initialHost
    // Set when the region host could not be resolved, so the next lookup tries again
    @Volatile
    private var useFallback = false

    /**
     * Outside test mode, the resource named hardcode_ plus the base host is read from the
     * classpath, giving null if it is absent; in test mode TestEnv supplies it, and any exception
     * is logged and yields null.
     */
    private fun loadHardcodeStream(isTest: Boolean, logger: Logger2): InputStream? {
        val s = "hardcode_$baseHost"
        if (!isTest) {
            return SystemRegionHost::class.java.classLoader?.getResourceAsStream(s)
        } else {
            return try {
                TestEnv.cloudConfigResource(s)
            } catch (e: Exception) {
                logger.verbose("DynamicAreaHost", "无可用hardcode 配置:$s, $e")
                null
            }
        }
    }

    /**
     * A host counts as reachable when DNS returns at least one address; any lookup exception
     * counts as unreachable, and the lookup blocks the calling thread.
     */
    private fun isReachable(s: String): Boolean {
        ConfigLogger.debug("DynamicAreaHost", " 当前正在检查的host is  $s ")
        val hosts = try {
            InetAddress.getAllByName(s)
        } catch (e: Exception) {
            emptyArray<InetAddress>()
        }
        return hosts.isNotEmpty()
    }


    @Volatile
    private var lastHost = ""

    @Volatile
    private var resolvedHost = ""

    override val url: String
        get() {
            // Without a controller there is nothing to resolve, so the last stored host is
            // returned.
            val cloudConfig = this.cloudConfig ?: return resolvedHost
            val regionCode0 = cloudConfig.numTypeCountryCode
            // A non-empty country code from the controller wins; otherwise RegionResolver supplies
            // the region.
            val region = regionCode0?.takeIf { it.isNotEmpty() } ?: RegionResolver.regionCode(cloudConfig.context, cloudConfig.logger)
            val networkAvailable = ConfigStrings.isNetworkConnected(cloudConfig.context)
            // With either the network switch or connectivity off, the previous host is kept even
            // if the region changed.
            if (cloudConfig.isNetworkAvailable && networkAvailable) {
                // For example, moving from region IN to ID forces a new resolution even when the
                // cached host is valid.
                val needRefresh = region != lastHost || !DomainPattern.hostRegex().matches(resolvedHost) || useFallback
                if (needRefresh) {
                    lastHost = region
                    resolvedHost = resolveHost(region, cloudConfig)
                }
            }
            // When the controller had no country code, the resolved region is written back, so
            // later calls read it directly.
            if (regionCode0.isNullOrEmpty()) {
                cloudConfig.setCountryCode(region)
                this.cloudConfig?.logger?.debug("DynamicAreaHost", "获取当前CDN域名为$resolvedHost  更新请求配置地区参数${cloudConfig.numTypeCountryCode} ")
            }
            this.cloudConfig?.logger?.debug("DynamicAreaHost", buildString {
                append(" 获取当前CDN域名为")
                append(resolvedHost)
                append("  当前国家或地区为")
                append(region)
                append("    联网开关为")
                append(cloudConfig.isNetworkAvailable)
                append("  网络状况为 ")
                append(networkAvailable)
            })
            // In the beta environment the stored host is overwritten with the test URL on every
            // call, whatever was resolved.
            if (cloudConfig.isBetaEnv) {
                resolvedHost = TestEnv.cloudConfigUrl()
                this.cloudConfig?.logger?.info("DynamicAreaHost", "由于是测试环境最终还是使用host :  $resolvedHost   ")
            }
            return resolvedHost
        }

    /**
     * cloudConfig is stored before anything else so that url can resolve hosts once this returns.
     */
    override fun init(cloudConfig: CloudConfigCtrl) {
        val logger = cloudConfig.logger
        this.cloudConfig = cloudConfig
        val code = cloudConfig.numTypeCountryCode
        val isTest = cloudConfig.isBetaEnv
        val stream = loadHardcodeStream(isTest, logger)
        if (stream != null) {
            // The whole resource is read into memory and handed to ConfigBytesCallback, with this
            // provider passed in.
            val bytes = stream.readBytes()
            cloudConfig.addSource(ConfigBytesCallback(bytes, logger, this))
            stream.close()
        }
        logger.debug("DynamicAreaHost", "${">>>>> 初始化域名服务，默认国家或地区码为： "}${code}${"<"}")
    }

    // Builds the CDN host for a region; falls back to a default host when the region host does not resolve
    private fun resolveHost(s: String, config: CloudConfigCtrl): String {
        val isTest = config.isBetaEnv
        // Region CN, or OC in any case, maps to the default CN host; every other region starts
        // from the base host.
        val result = when {
            s == defaultCnEntity.countryCode -> defaultCnHost
            s.uppercase(Locale.getDefault()) == "OC" -> defaultCnHost
            else -> baseHost
        }

        // With no base host or no region, an empty host is returned and no DNS check runs.
        if (result.isEmpty() || s.isEmpty()) return ""

        var host = ""
        try {
            val prefix = result.split('.')[0]

            // A base prefix without cn gets the lowercase region appended, so prefix api with
            // region IN becomes api-in.
            var url = if (isTest) {
                TestEnv.cloudConfigUrl()
            } else if (!prefix.contains("CN".lowercase(Locale.getDefault()))) {
                result.replace(prefix, "$prefix-${s.lowercase(Locale.getDefault())}")
            } else {
                result
            }
            host = url

            config.logger.debug("DynamicAreaHost", "根据国家或地区，当前使用的域名是  $url   ")
            // A failed lookup sets useFallback, which makes the next url call re-resolve even for
            // the same region.
            useFallback = !isReachable(url)
            // Only a reachable host gets an https scheme added; CN and OC fall back to the CN
            // endpoint (or the test URL), and every other region falls back to the SEA endpoint.
            url = if (!useFallback) {
                formatUrl(url)
            } else if (s == defaultCnEntity.countryCode || s.uppercase(Locale.getDefault()) == "OC") {
                if (isTest) TestEnv.cloudConfigUrl() else defaultCnEntity.host
            } else {
                defaultSeaEntity.host
            }

            host = url
        } catch (e: Exception) {
            config.logger.error("DynamicAreaHost", "获取CDN域名出现错误  ${e.message}")
        }
        config.logger.debug("DynamicAreaHost", "域名连通性判断完成，最终使用域名为  $host")
        return host
    }

    private fun formatUrl(s: String): String {
        return if (!s.startsWith("http")) "https://$s" else s
    }

    companion object {

        private val defaultCnEntity = AreaHostEntity("CN", AreaEndpoint.CN.host())
        private val defaultSeaEntity = AreaHostEntity("SEA", AreaEndpoint.SEA.host())
        /**
         * The host part of the URL built from an empty string, or empty if it has none.
         */
        private val initialHost = Uri.parse(HostUrlBuilder.buildUrl("")).host ?: ""
        /**
         * Falls back to the CN endpoint host when the default URL has no host part.
         */
        private val defaultCnHost = Uri.parse(HostUrlBuilder.defaultUrl()).host ?: defaultCnEntity.host

        fun getBaseHost(c: DynamicAreaHost): String {
            return c.baseHost
        }
    }
}
