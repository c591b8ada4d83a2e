/*
 * Logs each event of a full-screen video ad. On close it runs the close action and empties the
 * shared ad holder, guarded by a shared flag so a repeated close does nothing.
 */
package com.garvovex.ad

import android.util.Log
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import kotlin.jvm.internal.Ref

class FullScreenVideoInteractionListener(
    val closeCallback: AdCallbacks.Action,
    val closedFlag: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<TTFullScreenVideoAd?>
) :
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() {
        Log.d(AdLog.TAG, "InterstitialFull csj onAdShow")
    }

    override fun onAdVideoBarClick() {
        Log.d(AdLog.TAG, "InterstitialFull csj onAdVideoBarClick")
    }

    override fun onAdClose() {
        Log.d(AdLog.TAG, "InterstitialFull csj onAdClose")
        // Notify the close only once and release the ad
        if (!closedFlag.element) {
            closedFlag.element = true
            closeCallback.invoke()
            // The holder is cleared after the callback, so the callback can still read the ad from
            // it.
            adHolder.element = null
        }
    }

    override fun onVideoComplete() {
        Log.d(AdLog.TAG, "InterstitialFull csj onVideoComplete")
    }

    override fun onSkippedVideo() {
        Log.d(AdLog.TAG, "InterstitialFull csj onSkippedVideo")
    }
}
