/*
 * Acts as one listener for two interstitial SDKs. The UnifiedInterstitialAD callbacks and the
 * IInterstitialAdListener callbacks share one adHolder, which holds whichever ad object the caller
 * created and is cast to the matching type in each callback. When rendering or loading succeeds,
 * the listener itself shows the ad. On failure or close, it destroys the ad, clears the holder and
 * fires the fail or close callback. The shared finished flag lets only the first terminal event do
 * the teardown and invoke a callback.
 */
package com.garvovex.ad

import android.util.Log
import com.heytap.msp.mobad.api.ad.InterstitialAd
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class InterstitialAdHelperListener(
    private val finished: Ref.BooleanRef,
    private val adHolder: Ref.ObjectRef<Any?>,
    private val failCallback: AdCallbacks.Callback,
    private val closeCallback: AdCallbacks.Callback
) : UnifiedInterstitialADListener, IInterstitialAdListener {

    override fun onADReceive() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADReceive")
    }

    override fun onADExposure() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADExposure")
    }

    override fun onADClicked() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADClicked")
    }

    override fun onADLeftApplication() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADLeftApplication")
    }

    override fun onADOpened() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADOpened")
    }

    override fun onNoAD(error: AdError?) {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onNoAD ${error?.errorCode}  ${error?.errorMsg}")
        if (!finished.element) {
            finished.element = true
            val gdtIADAd = adHolder.element as UnifiedInterstitialAD?
            gdtIADAd?.destroy()
            adHolder.element = null
            failCallback.invoke()
        }
    }

    override fun onAdClick() {}

    override fun onVideoCached() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onVideoCached")
    }

    /**
     * The ad is shown here as soon as it is ready, so the caller does not call showAd itself.
     */
    override fun onAdReady() {
        (adHolder.element as InterstitialAd?)?.showAd()
    }

    override fun onAdShow() {}

    /**
     * The close callback runs before the ad is destroyed and the holder cleared, so the callback
     * can still see the ad in adHolder.
     */
    override fun onADClosed() {
        if (!finished.element) {
            finished.element = true
            closeCallback.invoke()
            val gdtIADAd = adHolder.element as UnifiedInterstitialAD?
            gdtIADAd?.destroy()
            adHolder.element = null
        }
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onADClosed")
    }

    /**
     * Unlike onADClosed, the ad is released with destroyAd, matching the InterstitialAd type the
     * holder carries for this SDK.
     */
    override fun onAdClose() {
        if (!finished.element) {
            finished.element = true
            closeCallback.invoke()
            val gdtIADAd = adHolder.element as InterstitialAd?
            gdtIADAd?.destroyAd()
            adHolder.element = null
        }
    }

    override fun onRenderSuccess() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onRenderSuccess")
        // The download confirm listener is registered before show, and only when the custom dialog
        // setting is on.
        if (AdSettings.USE_CUSTOM_DIALOG) {
            Log.i(AdManager.TAG, "注册二次确认下载弹窗 InterstitialADHelper")
            val gdtIADAd = adHolder.element as UnifiedInterstitialAD?
            gdtIADAd?.setDownloadConfirmListener(PermissionDescriptions.helper)
        }
        (adHolder.element as UnifiedInterstitialAD?)?.show()
    }

    override fun onRenderFail() {
        Log.i(AdManager.TAG, "InterstitialADHelper gdt onRenderFail")
        if (!finished.element) {
            finished.element = true
            val gdtIADAd = adHolder.element as UnifiedInterstitialAD?
            gdtIADAd?.destroy()
            adHolder.element = null
            failCallback.invoke()
        }
    }

    /**
     * Both onAdFailed overloads do the same teardown, and the error details are not passed on to
     * failCallback.
     */
    override fun onAdFailed(error: String?) {
        if (!finished.element) {
            finished.element = true
            val gdtIADAd = adHolder.element as InterstitialAd?
            gdtIADAd?.destroyAd()
            adHolder.element = null
            failCallback.invoke()
        }
    }

    override fun onAdFailed(code: Int, msg: String?) {
        if (!finished.element) {
            finished.element = true
            val gdtIADAd = adHolder.element as InterstitialAd?
            gdtIADAd?.destroyAd()
            adHolder.element = null
            failCallback.invoke()
        }
    }
}
