/*
 * Follows a GDT splash ad through load, show and end. On load it fires loadedCallback at most
 * once. If AdSettings.USE_CUSTOM_DIALOG is on, it registers a download-confirm listener, then
 * shows the ad in adContainer. Dismissal, a failed show and no-ad all end the flow and share
 * finishedFlag, so only the first runs its callback and clears splashAdRef. Clicks are reported
 * every time, and other events are only logged.
 */
package com.garvovex.ad

import android.util.Log
import android.widget.FrameLayout
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

/**
 * GDT splash ad listener.
 *
 * `showFullScreenAd(adContainer)` is wrapped in try/catch so the listener never rethrows;
 * a failed show is handled like a dismissal.
 */
class SplashAdListener(
    private val finishedFlag: Ref.BooleanRef,
    private val dismissCallback: AdCallbacks.Callback,
    private val splashAdRef: Ref.ObjectRef<SplashAD?>,
    private val noAdCallback: AdCallbacks.Callback,
    private val clickCallback: AdCallbacks.Callback,
    private val loadedFlag: Ref.BooleanRef,
    private val loadedCallback: AdCallbacks.Callback,
    private val adContainer: FrameLayout
) : SplashADListener {

    override fun onADClicked() {
        Log.i(AdLog.TAG, "SplashADView onADClicked")
        // No flag guards the click callback, so repeated clicks each call it.
        clickCallback()
    }

    override fun onADDismissed() {
        Log.i(AdLog.TAG, "SplashADView onADDismissed")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            dismissCallback()
            splashAdRef.element = null
        }
    }

    override fun onADExposure() {
        Log.i(AdLog.TAG, "SplashADView onADExposure")
    }

    override fun onADLoaded(expireTimestamp: Long) {
        // loadedFlag is separate from finishedFlag, so loadedCallback still runs when the show
        // that follows throws.
        if (loadedFlag.element.not()) {
            loadedFlag.element = true
            loadedCallback()
        }

        Log.i(AdLog.TAG, "SplashADView onADLoaded ${expireTimestamp}")

        try {
            if (AdSettings.USE_CUSTOM_DIALOG) {
                Log.i(AdLog.TAG, "注册二次确认下载弹窗 SplashADView")
                // The listener is registered before the ad is shown, and only if the setting is on
                // at load time.
                splashAdRef.element?.setDownloadConfirmListener(PermissionDescriptions.helper)
            }
            // Both calls are skipped when splashAdRef is already null.
            splashAdRef.element?.showFullScreenAd(adContainer)
        } catch (error: Exception) {
            // The SDK can throw from showFullScreenAd; log it and finish as if dismissed.
            Log.e(AdLog.TAG, "SplashADView showFullScreenAd 出错: ${error.message}")
            // This uses the same guard as onADDismissed, so if the SDK dismisses the ad after the
            // throw, it cannot report a second time.
            if (!finishedFlag.element) {
                finishedFlag.element = true
                dismissCallback()
                splashAdRef.element = null
            }
        }
    }

    override fun onADPresent() {
        Log.i(AdLog.TAG, "SplashADView onADPresent")
    }

    override fun onADTick(millisUntilFinished: Long) {
        Log.i(AdLog.TAG, "SplashADView onADTick ${millisUntilFinished}")
    }

    override fun onNoAD(adError: AdError?) {
        Log.i(AdLog.TAG, "SplashADView onNoAD ${adError?.errorCode} ${adError?.errorMsg}")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            // No-ad clears the ref before calling noAdCallback, while dismissal calls its callback
            // first.
            splashAdRef.element = null
            noAdCallback()
        }
    }
}
