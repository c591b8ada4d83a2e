/*
 * Call adapter for config queries whose entity is AreaHostEntity, whether returned directly, as a
 * List element, or inside a Subject. The factory checks the declared return type and builds an
 * adapter only for those shapes. adapt tags query results with host type 1 and fills in missing
 * hosts. When nothing matched, it builds a fallback host by adding the country code to the first
 * label of the area host, confirmed by a DNS lookup, and tags that entity with host type 2. The
 * final list is passed to BaseConfigAdapter.adapt.
 */
package com.heytap.nearx.tangramconfig.adapter

import android.net.Uri
import com.heytap.common.Logger2
import com.heytap.nearx.tangramconfig.AreaHostEntity
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.bean.QueryParams
import com.heytap.nearx.tangramconfig.core.CallAdapter
import com.heytap.nearx.tangramconfig.i.Subject
import com.heytap.nearx.tangramconfig.util.ConfigStrings
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetAddress
import kotlin.text.Regex

class DynamicAreaHostAdapter<T, R>(cloudConfig: CloudConfigCtrl, returnType: Type, entityType: Type, isGenericEntity: Boolean): BaseConfigAdapter<T, R>(cloudConfig, returnType, entityType, isGenericEntity) {
    private val cloudConfig: CloudConfigCtrl
    private val logger: Logger2
    private val urlRegex: Regex
    private val hostNameRegex: Regex
    companion object {
        /**
         * Returns null for every return type other than the AreaHostEntity shapes below.
         */
        val factory: CallAdapter.Factory = object : CallAdapter.Factory() {
            override fun get(returnType: Type, annotations: Array<out Annotation>, cloudConfig: CloudConfigCtrl): CallAdapter<*, *>? {
                val entityType: Type = ConfigStrings.getRawType(returnType)
                val retType: Type = getEntityType(returnType, entityType)
                // Covers AreaHostEntity or List<AreaHostEntity> directly; these get a non-generic
                // adapter.
                if (retType == AreaHostEntity::class.java) {
                    return DynamicAreaHostAdapter<Any?, Any?>(cloudConfig, returnType, entityType, false)
                }
                if (returnType !is ParameterizedType) {
                    return null
                }
                val subjectType: Type = ConfigStrings.getParameterType(0, returnType)
                val subjectRetType: Type = ConfigStrings.getRawType(subjectType)

                // Subject<AreaHostEntity> or Subject<List<AreaHostEntity>> gets a generic adapter
                // whose entity type is the raw type of the Subject's argument.
                if (entityType == Subject::class.java && getEntityType(subjectType, subjectRetType) == AreaHostEntity::class.java) {
                    return DynamicAreaHostAdapter<Any?, Any?>(cloudConfig, returnType, subjectRetType, true)
                }
                return null
            }

            // Unwraps List<X> to the raw X and returns other types unchanged. The cast assumes a
            // List return type is parameterized.
            fun getEntityType(returnType: Type, entityType: Type): Type {
                if (entityType == List::class.java) {
                    val parameterizedType = returnType as ParameterizedType
                    return ConfigStrings.getRawType(ConfigStrings.getParameterType(0, parameterizedType))
                }
                return entityType
            }
        }
    }
    init {
        this.cloudConfig = cloudConfig
        this.logger = cloudConfig.logger()
        // Used as a whole-string match: an optional scheme, a dotted host of word characters and
        // hyphens, and an optional path tail.
        this.urlRegex = Regex(
            "((http|ftp|https):\\/\\/)?" +
                "[\\w\\-_]+(\\.[\\w\\-_]+)+" +
                "([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?"
        )
        // Applied to the text after "://" to pick out the host part before a fallback is spliced.
        this.hostNameRegex = Regex("[0-9a-zA-Z]([-.\\\\w]*[0-9a-zA-Z])*(:(0-9)*)*");
    }

    override fun <ResultT, ReturnT> adapt(queryParams: QueryParams, result: List<ResultT>?): ReturnT? {
        val oriData: Any? = queryParams.defaultValue()

        val extraMap: Map<String, Any?> = queryParams.extras()
        // A missing config_code becomes an empty string; it serves only as the log tag.
        val configId: String = extraMap["config_code"]?.toString() ?: ""
        val countryCode: String? = extraMap["countryCode"]?.toString()
        val areaHost: String? = extraMap["areaHost"]?.toString()
        // The query's default value supplies the country code and host when the extras lack them.
        // A default of any other type yields empty strings.
        val (oldCountryCode: String, oldAreaHost: String?) = if (oriData is AreaHostEntity) {
            Pair(oriData.countryCode() ?: "", oriData.host())
        } else {
            Pair("", "")
        }

        // A null result and an empty result both take the fallback branch.
        val hostsList: List<Any?>? = if (result?.isEmpty() != false) {
            adapterLog("①>> 未查询到匹配的国家或地区码和对应域名", configId)
            spliceAreaHost(configId, countryCode ?: oldCountryCode, areaHost ?: oldAreaHost)
        } else {
            val updateList = (result as List<Any?>).map { res ->
                if (res is AreaHostEntity) {
                    // Every AreaHostEntity from the query is tagged host type 1; fallback entities
                    // built below use 2.
                    res.setHostType(1)

                    val cstHosts = res.host()
                    // An entity with no host but with an area code is replaced by the first
                    // spliced fallback, or by null if splicing produced nothing.
                    if (cstHosts.isNullOrEmpty() && res.areaCode().isNotEmpty()) {
                        val hosts = spliceAreaHost(configId, res.areaCode(), areaHost ?: oldAreaHost, res.ipList())
                        hosts?.firstOrNull()
                    } else {
                        res
                    }
                } else {
                    res
                }
            }
            adapterLog("①>> 查询匹配的国家或地区码和对应域名为： $result", configId)
            updateList
        }

        // hostsList is null when spliceAreaHost found no domain, and empty when the network or the
        // lookup failed.
        return super.adapt<Any?, ReturnT>(queryParams, hostsList)
    }

    // Builds a fallback host by appending the country code to the first label of the area host.
    private fun spliceAreaHost(gslbId: String, countryCode: String, areaHost: String?, ipList: String? = ""): List<T>? {
        // Without a network no DNS lookup is attempted, and an empty list is returned.
        if (!cloudConfig.isNetworkAvailable()) {
            adapterLog("②>> 降级拼接域名失败，无可用网络", gslbId)
            return emptyList()
        }
        if (areaHost.isNullOrEmpty() || !urlRegex.matches(areaHost)) {
            adapterLog("②>> 降级拼接域名失败，未知的域名: $areaHost", gslbId)
            return emptyList()
        }

        var resultList: List<T>? = null;
        // Takes the first regex match after the scheme; if nothing matches, it falls back to the
        // host that Uri parses from the area host.
        var domain: String? = hostNameRegex.find(areaHost!!.substringAfter("://"))?.let { it.groupValues.get(0) }
        if (domain == null) domain = Uri.parse(areaHost).host
        if (domain != null) {
            // With domain "api.example.com" and country "US": hostName is "api", concactHost is
            // "api-us", and newOriHost is "api-us.example.com".
            val hostName: String = domain.split('.').get(0)
            val concactHost: String = "${hostName}-${countryCode.toLowerCase()}"
            val newOriHost: String = domain.replaceFirst(hostName, concactHost)
            // A blocking DNS resolution of the spliced host. Any exception counts as unresolvable
            // and yields an empty array.
            val ipAddrs: Array<InetAddress> = try{
                InetAddress.getAllByName(newOriHost)
            } catch (e: Exception) {
                emptyArray()
            }

            if (ipAddrs.isNotEmpty()) {
                adapterLog("②>> 使用域名降级策略, 尝试拼接域名: $newOriHost", gslbId)
                val failedHost: String = areaHost.replaceFirst(domain, newOriHost)
                // The country code is passed as both the first and third arguments, together with
                // the ip list and host type 2.
                resultList = listOf(
                    AreaHostEntity(countryCode, failedHost, countryCode, ipList, 2)
                ) as List<T>
            } else {
                adapterLog("②>> 降级拼接域名失败，未知的域名: $newOriHost", gslbId)
                resultList = emptyList<T>()
            }
        }
        return resultList
    }

    private fun adapterLog(message: String, gslbId: String?) {
        // The tag includes the config id, so messages can be filtered per config.
        logger.debug("DynamicAreaHost[$gslbId]", message)
    }
}
