package com.garvovex.ad

/**
 * Stateless singleton callback that does nothing when invoked.
 */
object OppoAdUtilLoadInterstitialAd1 :AdCallbacks.Callback{
    override fun invoke(){
        // No-op default callback
    }
}
