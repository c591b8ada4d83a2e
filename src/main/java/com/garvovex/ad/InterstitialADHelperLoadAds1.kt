/*
 * Wrapper whose invoke simply forwards to loadNext as a separate callback object.
 */
package com.garvovex.ad

/**
 * 加载下一个广告
 */
class InterstitialADHelperLoadAds1(private val loadNext: () -> Unit) : () -> Unit {
    override fun invoke() {
        loadNext.invoke()
    }

}
