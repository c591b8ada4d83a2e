/*
 * Handles a Huawei banner's lifecycle events. Close and failure are the two ending events. The
 * shared finishedFlag lets only the first of them run a callback and destroy the banner held in
 * bannerViewRef. All other events are only logged.
 */
package com.garvovex.ad

import android.util.Log
import android.widget.FrameLayout
import com.huawei.hms.ads.AdListener
import kotlin.jvm.internal.Ref

class BannerAdListener2(
    private val finishedFlag: Ref.BooleanRef,
    bannerView: BannerView,
    private val bannerViewRef: Ref.ObjectRef<com.huawei.hms.ads.banner.BannerView>,
    private val failCallback: AdCallbacks.Callback,
    private val closeCallback: AdCallbacks.Callback
) : AdListener() {

    /**
     * The BannerView is held as a FrameLayout here, and only the failure path clears its child
     * views.
     */
    private val bannerContainer: FrameLayout = bannerView

    override fun onAdClicked() {
        Log.i(AdLog.TAG, "BannerView hw onAdClicked")
    }

    override fun onAdClosed() {
        Log.i(AdLog.TAG, "BannerView hw onAdClosed")
        // closeCallback runs before the banner is destroyed and the ref is cleared, so a later
        // onAdFailed finds finishedFlag set and does nothing.
        if (!finishedFlag.element) {
            finishedFlag.element = true
            closeCallback()
            (bannerViewRef.element as com.huawei.hms.ads.banner.BannerView?)?.destroy()
            bannerViewRef.element = null
        }
    }

    override fun onAdFailed(error: Int) {
        Log.i(AdLog.TAG, "BannerView hw onAdFailed $error")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            // On failure the container is emptied and the banner destroyed before failCallback
            // runs.
            bannerContainer.removeAllViews()
            (bannerViewRef.element as com.huawei.hms.ads.banner.BannerView?)?.destroy()
            bannerViewRef.element = null
            failCallback()
        }
    }

    override fun onAdLeave() {
        Log.i(AdLog.TAG, "BannerView  hw onAdLeave")
    }

    override fun onAdOpened() {
        Log.i(AdLog.TAG, "BannerView hw onAdOpened")
    }

    override fun onAdLoaded() {
    }
}
