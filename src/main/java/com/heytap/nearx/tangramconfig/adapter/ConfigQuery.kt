/*
 * Resolves the entity provider for one config code at construction, then on each query picks a
 * query path by the provider's runtime type and hands the resulting list to a ResultSelector,
 * whose choice becomes the return value. The factory returns a ConfigWatcher for cards, so those
 * queries run on config state events. Only collection results are converted, with a converter that
 * receives the query's parameter maps once per instance, guarded by an atomic flag. Any exception
 * is logged and replaced by an empty list, which still goes through the same selector.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.api.Converter
import com.heytap.nearx.tangramconfig.api.ConverterSupport
import com.heytap.nearx.tangramconfig.api.EntityProvider
import com.heytap.nearx.tangramconfig.bean.ConfigValues
import com.heytap.nearx.tangramconfig.bean.QueryParams
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Queries the entities of one config code and hands them to a [ResultSelector].
 *
 * @property configCode String
 * @property cloudConfig CloudConfigCtrl
 * @property entityProvider EntityProvider<*>
 * @property label String
 */
internal open class ConfigQuery<T>(
    private val cloudConfig: CloudConfigCtrl,
    val configCode: String
) {
    /**
     * Log tag that ConfigWatcher passes to every one of its verbose messages.
     */
    val label = "Observable[$configCode]"

    /**
     * Set once in init from the cached version of the code; every later query on this instance
     * reuses it.
     */
    private val entityProvider: EntityProvider<*>

    /**
     * Becomes true on the first getConverter call whose query or extra map is non-empty; after
     * that no parameter map is merged again by this instance.
     */
    private val queried = AtomicBoolean(false)

    companion object Factory {
        fun <T> create(
            cloudConfig: CloudConfigCtrl,
            configCode: String,
            isCard: Boolean
        ): ConfigQuery<T> {
            // Card queries get a ConfigWatcher, whose query reruns realQuery each time a state
            // event is emitted.
            return if (isCard) ConfigWatcher(cloudConfig, configCode)
            else ConfigQuery(cloudConfig, configCode)
        }
    }

    init {
        // The provider is fetched or created for the code at its cached version; the cast to
        // EntityProvider<Any> is unchecked.
        @Suppress("UNCHECKED_CAST")
        entityProvider = cloudConfig.getOrCreateConfigInstance(
            configCode,
            cloudConfig.getCachedVersion(configCode)
        ) as EntityProvider<Any>
    }

    /**
     * Converters implementing ConverterSupport take the entries they accept via applyParams, and
     * the map is rewritten in place with what applyParams returns, e.g. {a, b} with {b} returned
     * becomes {b}; other converters and null or empty maps leave it untouched.
     */
    private fun Any.mergeRemoteParams(params: MutableMap<String, String>?) {
        if (params.isNullOrEmpty()) return
        if (this is ConverterSupport) {
            val remainParams = applyParams(params)
            params.clear()
            params.putAll(remainParams)
        }
    }

    /**
     * Returns the converter for [target]; the query's parameter maps are handed
     * to it only on the first query that carries any.
     *
     * @return Converter<V, Any> use for Converting crude entity to what api user needed
     */
    private fun <V> getConverter(params: QueryParams, target: Class<V>): Converter<V, Any?> {
        // The converter is looked up by target class together with the query's return type.
        val converter = cloudConfig.getConverter(target, params.returnType())
        // With no parameters the converter is returned as is and queried stays false, so a later
        // query that carries maps can still merge them.
        if (params.queryMap().isNullOrEmpty() && params.extraMap().isNullOrEmpty()) return converter

        // compareAndSet lets only one caller merge, even under concurrent queries; the query map
        // is merged before the extra map.
        if (queried.compareAndSet(false, true)) {
            converter.mergeRemoteParams(params.queryMap())
            converter.mergeRemoteParams(params.extraMap())
            queried.set(true)
        }
        return converter
    }

    @Suppress("UNCHECKED_CAST")
    open fun <R> query(queryParams: QueryParams, adapter: ResultSelector): R? = realQuery(queryParams, adapter)

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun <R> realQuery(queryParams: QueryParams, adapter: ResultSelector): R? {
        return try {
            // Collection rows are converted to the ConfigValues target, manifest and file provider
            // results pass through unconverted, and any other provider type yields an empty list.
            val result =
                when (entityProvider) {
                    is CollectionProvider<*> -> {
                        val converter = getConverter(queryParams, ConfigValues::class.java)

                        (entityProvider as CollectionProvider<*>).query(queryParams).filterNotNull().map {
                            converter?.convert(it) ?: it
                        }
                    }
                    is ManifestFileProvider<*> -> {
                        (entityProvider as ManifestFileProvider<*>).query(queryParams)
                    }
                    is FileConfigProvider<*> -> {
                        (entityProvider as FileConfigProvider<*>).query(queryParams)
                    }
                    else -> emptyList<Any?>()
                }
            cloudConfig.logger.info(
                "Query[$configCode]",
                "\n$queryParams, \nEntityProvider：${entityProvider::class.java.simpleName}, \nQueryResult：$result"
            )

            // The selector turns the raw list into the final value; the cast to R is unchecked.
            adapter.select(queryParams, result)
        } catch (e: Exception) {
            cloudConfig.logger.error(
                "Query[$configCode]",
                "query entities failed , reason is $e"
            )
            // Exceptions from the provider, the converter or select on the line above all end
            // here, so the caller receives whatever the selector makes of an empty list.
            adapter.select(queryParams, emptyList())
        } as R?
    }
}
