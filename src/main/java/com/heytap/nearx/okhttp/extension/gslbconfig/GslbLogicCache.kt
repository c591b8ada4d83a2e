/*
 * Hands out one GslbLogic per non-blank productId and holds it weakly. Once an instance is
 * collected, the next get creates a fresh one whose init flag is unset, so it subscribes again.
 */
package com.heytap.nearx.okhttp.extension.gslbconfig

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object GslbLogicCache {

    private val cache by lazy {
        ConcurrentHashMap<String, WeakReference<GslbLogic>>()
    }

    @Synchronized
    operator fun get(productId: String): GslbLogic {
        if (productId.isBlank()) {
            throw IllegalArgumentException("productId can not be blank!")
        }
        var temp = cache[productId]?.get()
        if (temp == null) {
            temp = GslbLogic()
            cache[productId] = WeakReference(temp)
        }
        return temp!!
    }
}
