/*
 * A process-wide registry that hands out one ConnectionConfigLogic per product id. Each is held
 * weakly, so an instance no longer referenced elsewhere can be collected and is recreated on the
 * next lookup.
 */
package com.heytap.nearx.okhttp.extension.connection

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object ConnectionLogicCache {

    private val cache: ConcurrentHashMap<String, WeakReference<ConnectionConfigLogic>> by lazy {
        ConcurrentHashMap<String, WeakReference<ConnectionConfigLogic>>()
    }

    /**
     * Synchronized so concurrent lookups for one id share a single instance. An id such as "  " is
     * rejected.
     */
    @Synchronized
    operator fun get(productId: String): ConnectionConfigLogic {
        if (productId.isBlank())
            throw IllegalArgumentException("productId can not be blank!")
        val weak = cache[productId]
        var logic = weak?.get()
        // A recreated logic starts empty and unsubscribed, so setCloudConfigCtrl must be called on
        // it again.
        if (logic == null) {
            logic = ConnectionConfigLogic()
            cache[productId] = WeakReference(logic)
        }
        return logic
    }
}
