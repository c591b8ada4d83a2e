/*
 * Gives out one TimeoutsLogic per product id and holds each one only weakly. Once nothing else
 * refers to an instance, it can be collected, and the next get makes a new one.
 */
package com.heytap.nearx.okhttp.extension.timeouts

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object TimeoutsLogicCache {
    private val cache: ConcurrentHashMap<String, WeakReference<TimeoutsLogic>> by lazy {
        ConcurrentHashMap<String, WeakReference<TimeoutsLogic>>()
    }

    /**
     * Synchronized, so concurrent callers asking for the same id get the same instance.
     */
    @Synchronized
    fun get(productId: String): TimeoutsLogic {
        // A blank id throws IllegalArgumentException.
        if (productId.isBlank()) {
            throw IllegalArgumentException("productId can not be blank!")
        }
        var wf: WeakReference<TimeoutsLogic>? = cache[productId]
        var tl: TimeoutsLogic? = null
        if (wf?.get() != null) {
            tl = wf.get()
        }
        // Happens when the id is new or its instance has been collected. The new instance replaces
        // the stale reference.
        if (tl == null) {
            tl = TimeoutsLogic()
            tl.let {
                wf = WeakReference<TimeoutsLogic>(it)
                cache[productId] = wf!!
            }
        }
        return tl!!
    }
}
