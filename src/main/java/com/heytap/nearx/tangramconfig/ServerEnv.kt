/*
 * Lists server environments, each building its check-update URL from the test environment base.
 */
package com.heytap.nearx.tangramconfig

import com.heytap.env.TestEnv

enum class ServerEnv {
    RELEASE,
    TEST,
    DEV;

    fun getCheckUpdateUrl(): String = "${TestEnv.cloudConfigUrl()}/v5/sdk/%scheckUpdate"

    fun isNonRelease(): Boolean = this == DEV || this == TEST
}
