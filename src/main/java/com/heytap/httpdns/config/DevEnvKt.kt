/*
 * Reports whether an ApiEnv value is the development or test environment.
 */
package com.heytap.httpdns.config

fun ApiEnv.isDevOrTest(): Boolean {
    return when(this) {
        ApiEnv.DEV, ApiEnv.TEST -> true
        else -> false
    }
}
