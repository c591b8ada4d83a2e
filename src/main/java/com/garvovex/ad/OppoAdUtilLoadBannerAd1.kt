package com.garvovex.ad

/**
 * Stateless singleton callback that does nothing when invoked.
 */
object OppoAdUtilLoadBannerAd1 :AdCallbacks.Callback{
    override fun invoke(){
        // No-op default callback
    }
}
