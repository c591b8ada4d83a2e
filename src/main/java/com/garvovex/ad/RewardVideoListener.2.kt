/*
 * Connects a reward video ad's listener callbacks to the app's result and error callbacks. A
 * successful load shows the ad. A reward or a finished video sets the shared rewarded flag. The
 * first close reports that flag.
 */
package com.garvovex.ad

import com.heytap.msp.mobad.api.ad.RewardVideoAd
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are shared with whoever builds this listener, so the flags and the ad reference
 * are the same objects across all callbacks.
 */
class OppoRewardListener(
    @JvmField val resultBeat: AdCallbacks.ResultBeat,
    @JvmField val errorPort: AdCallbacks.ErrorPort,
    @JvmField val rewarded: Ref.BooleanRef,
    @JvmField val closed: Ref.BooleanRef,
    @JvmField val adHolder: Ref.ObjectRef<RewardVideoAd?>
) : IRewardVideoAdListener {
    override fun onAdSuccess() {
        // If the holder has already been cleared, the safe call does nothing.
        adHolder.element?.showAd()
    }

    override fun onAdFailed(i: Int, s: String?) {
        RewardAdCleanup.destroyAndReport(closed, adHolder, errorPort, i, s)
    }

    override fun onAdFailed(s: String?) {
        // This failure callback carries no code, so -999 is passed in its place.
        RewardAdCleanup.destroyAndReport(closed, adHolder, errorPort, -999, s)
    }

    override fun onAdClick(l: Long) {
    }

    override fun onLandingPageOpen() {
    }

    override fun onLandingPageClose() {
        // Either close callback may arrive; only the first one, while closed is false, reports and
        // destroys the ad.
        val wasRewarded = rewarded.element
        // Deliver the result only once, then release the ad
        if (!closed.element) {
            closed.element = true
            resultBeat.invoke(wasRewarded)
            adHolder.element?.destroyAd()
            adHolder.element = null
        }
    }

    override fun onReward(vararg objects: Any?) {
        rewarded.element = true
    }

    override fun onVideoPlayStart() {
    }

    override fun onVideoPlayComplete() {
        // A completed playback counts as rewarded even if onReward never fires.
        rewarded.element = true
    }

    override fun onVideoPlayClose(l: Long) {
        val wasRewarded = rewarded.element
        // Deliver the result only once, then release the ad
        if (!closed.element) {
            closed.element = true
            resultBeat.invoke(wasRewarded)
            adHolder.element?.destroyAd()
            adHolder.element = null
        }
    }

    override fun onVideoPlayError(s: String?) {
        RewardAdCleanup.destroyAndReport(closed, adHolder, errorPort, -999, s)
    }
}
