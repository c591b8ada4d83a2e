/*
 * Maps each productId to one shared WeakNetLogic held only weakly; once it is collected, a fresh
 * instance with its own hasInit is built. get is synchronized, so concurrent callers get the same
 * instance.
 */
package com.heytap.nearx.okhttp.extension.weaknetdetect.cloudconfig

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object WeakNetLogicCache {

    private val cache: ConcurrentHashMap<String, WeakReference<WeakNetLogic>> by lazy {
        ConcurrentHashMap<String, WeakReference<WeakNetLogic>>()
    }

    @Synchronized
    fun get(productId: String): WeakNetLogic {
        // An empty or whitespace-only productId throws IllegalArgumentException.
        require(!productId.isBlank()) { "productId can not be blank!" }

        val weakHubbleLogicEntryRef = cache[productId]
        var hubbleConfigLogic = weakHubbleLogicEntryRef?.get()
        if (hubbleConfigLogic == null) {
            hubbleConfigLogic = WeakNetLogic()
            cache[productId] = WeakReference(hubbleConfigLogic)
        }
        return hubbleConfigLogic
    }
}
