/*
 * Groups connect, read and write timeouts, each defaulting to zero. JvmOverloads gives Java
 * callers shorter constructors.
 */
package com.heytap.httpdns.intercept

import kotlin.jvm.JvmOverloads

data class DnsTimeConfig @JvmOverloads constructor(
    val connectTimeout: Long = 0L,
    val readTimeout: Long = 0L,
    val writeTimeout: Long = 0L)
