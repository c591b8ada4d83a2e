/*
 * Base64-encodes UTF-8 text; null or empty input gives null, and any failure returns the input
 * unencoded.
 */
package com.heytap.common.util

import android.util.Base64

object Base64Helper {
    fun encode(value: String?): String? {
        if (value == null || value.isEmpty()) {
            return null
        }
        return try {
            Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        } catch (e: Throwable) {
            value
        }
    }
}
