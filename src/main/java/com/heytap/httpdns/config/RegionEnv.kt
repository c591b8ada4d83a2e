/*
 * Pairs an API environment with a region string and derives two flags from them.
 */
package com.heytap.httpdns.config

import java.util.Locale

class RegionEnv(
    val apiEnv: ApiEnv,
    val region: String
) {
    /**
     * Uppercases the region with the default locale, so "cn" also matches.
     */
    val isCn: Boolean = region.toUpperCase(Locale.getDefault()).equals("CN")
    val isRelease: Boolean = apiEnv == ApiEnv.RELEASE
}
