/*
 * Listens to a banner ad's lifecycle events. On the first failure or close, it clears the host
 * container, destroys the banner and fires exactly one of the fail or close callbacks. The shared
 * finished flag makes that teardown run once even if both events arrive. The shared bannerView
 * holder is nulled so anything else holding the same reference sees the banner as gone.
 */
package com.garvovex.ad

import android.util.Log
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class BannerAdListener(
    private val finished: Ref.BooleanRef,
    container: BannerView,
    private val bannerView: Ref.ObjectRef<UnifiedBannerView>,
    private val failCallback: AdCallbacks.Callback,
    private val closeCallback: AdCallbacks.Callback
) : UnifiedBannerADListener {

    /**
     * Kept as a FrameLayout so removeAllViews can detach the banner from its host view.
     */
    private val container: FrameLayout = container

    override fun onNoAD(e: AdError?) {
        Log.i(AdManager.TAG, "BannerView onNoAD ${e?.errorCode} ${e?.errorMsg}")
        if (!finished.element) {
            finished.element = true
            container.removeAllViews()
            val banner = bannerView.element as UnifiedBannerView?
            banner?.destroy()
            bannerView.element = null
            failCallback.invoke()
        }
    }

    override fun onADReceive() {
        Log.i(AdManager.TAG, "BannerView onADReceive")
        bannerView.element?.setDownloadConfirmListener(PermissionDescriptions.helper)
    }

    override fun onADExposure() {
        Log.i(AdManager.TAG, "BannerView onADExposure")
    }

    override fun onADClosed() {
        Log.i(AdManager.TAG, "BannerView onADClosed")
        // Refresh is switched off before the finished check, so it is applied even when teardown
        // has already run.
        bannerView.element?.setRefresh(0)
        if (!finished.element) {
            finished.element = true
            container.removeAllViews()
            bannerView.element?.destroy()
            bannerView.element = null
            closeCallback.invoke()
        }
    }

    override fun onADClicked() {
        Log.i(AdManager.TAG, "BannerView onADClicked")
    }

    override fun onADLeftApplication() {
        Log.i(AdManager.TAG, "BannerView onADLeftApplication")
    }
}
