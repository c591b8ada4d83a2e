package com.garvovex.ad

/**
 * Stateless singleton callback that discards the reward flag it receives.
 */
object OppoAdUtilLoadRewordVideoAd1 :AdCallbacks.BooleanCallback{
    override fun invoke(rewarded: Boolean) {
        // No-op: the reward result is ignored
    }
}
