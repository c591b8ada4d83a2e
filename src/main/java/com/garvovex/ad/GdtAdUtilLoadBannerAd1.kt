/*
 * No-argument callback object; its invoke does nothing when called.
 */
package com.garvovex.ad

object GdtAdUtilLoadBannerAd1 : () -> Unit {
    override fun invoke() {
    }

}
