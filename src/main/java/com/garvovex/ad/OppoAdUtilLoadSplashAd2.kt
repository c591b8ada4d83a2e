package com.garvovex.ad

/**
 * Stateless singleton callback that does nothing when invoked.
 */
object OppoAdUtilLoadSplashAd2 :AdCallbacks.Callback{
    override fun invoke(){
        // No-op default callback
    }
}
