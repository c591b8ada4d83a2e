/*
 * A process-wide copy-on-write set of host names, where every write copies the backing array.
 */
package com.heytap.httpdns.config

import java.util.concurrent.CopyOnWriteArraySet

object HostWhiteList : CopyOnWriteArraySet<String>(), Set<String> {

    fun count(): Int {
        return super.size
    }

    fun removeHost(host: String): Boolean {
        return super.remove(host)
    }

    fun containsHost(host: String): Boolean {
        return super.contains(host)
    }

    /**
     * contains and remove delegate to helpers that call the superclass directly, so the overrides
     * do not recurse.
     */
    override fun contains(element: String): Boolean {
        return containsHost(element)
    }

    override fun remove(element: String): Boolean {
        return removeHost(element)
    }

    override val size: Int
        get() = count()
}
