/*
 * Hands out one QuicConfigLogic per product id and holds it only weakly. An unused instance can be
 * collected, and a later get then builds a fresh one that rereads preferences.
 */
package com.heytap.nearx.okhttp.extension.quicconfig

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * QuicConfigLogic cache.
 */
object QuicConfigLogicCache {
    private val cache by lazy {
        ConcurrentHashMap<String, WeakReference<QuicConfigLogic>>()
    }

    @Synchronized
    fun get(productId: String): QuicConfigLogic {
        require(productId.isNotBlank()) { "productId can not be blank!" }
        return cache[productId].let { it?.get() } ?: QuicConfigLogic().apply {
            cache[productId] = WeakReference<QuicConfigLogic>(this)
        }
    }
}
