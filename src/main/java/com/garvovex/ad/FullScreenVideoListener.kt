/*
 * Handles the result of a CSJ full-screen video load. A loaded ad goes into the shared videoAdRef,
 * and the interaction listener gets the same finishedFlag and ref, so close and error events from
 * both listeners compete for one report.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import kotlin.jvm.internal.Ref

/**
 * CSJ full-screen video ad listener.
 *
 * On load it attaches a [FullScreenVideoInteractionListener] and shows the ad.
 */
class FullScreenVideoListener(
    private val activity: Activity,
    private val errorCallback: AdCallbacks.Callback,
    private val closeCallback: AdCallbacks.Callback,
    private val finishedFlag: Ref.BooleanRef,
    private val videoAdRef: Ref.ObjectRef<TTFullScreenVideoAd?>
) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(i: Int, s: String?) {
        Log.d(AdLog.TAG, "InterstitialFull csj $i   $s")
        // Because finishedFlag is shared with the interaction listener, an error that arrives
        // after a close, or a repeated error, reports nothing.
        if (!finishedFlag.element) {
            finishedFlag.element = true
            videoAdRef.element = null
            errorCallback()
        }
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        videoAdRef.element = ad
        ad?.setFullScreenVideoAdInteractionListener(
            FullScreenVideoInteractionListener(closeCallback, finishedFlag, videoAdRef)
        )
        // The show reads from the ref. If the SDK passes a null ad, the ref holds null and nothing
        // is shown.
        videoAdRef.element?.showFullScreenVideoAd(activity)
    }

    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

    }
}
