/*
 * Turns a Huawei splash view's dismissal into at most one close or failure report.
 * onAdFailedToLoad clears loadSucceededFlag, and onAdDismissed reads that flag to choose
 * closeCallback or failCallback. Either way, finishedFlag lets only the first dismissal through,
 * and the view in splashViewRef is destroyed. onAdLoaded fires loadedCallback once.
 */
package com.garvovex.ad

import android.util.Log
import com.huawei.hms.ads.splash.SplashView
import kotlin.jvm.internal.Ref

/**
 * Huawei [SplashView.SplashAdLoadListener].
 *
 * `onAdDismissed` reports close or failure depending on `loadSucceededFlag`, guarded once by
 * `finishedFlag`, and destroys the view held in `splashViewRef`.
 */
class SplashViewLoadListener(
    private val loadedFlag: Ref.BooleanRef,
    private val loadedCallback: AdCallbacks.Callback,
    private val loadSucceededFlag: Ref.BooleanRef,
    private val finishedFlag: Ref.BooleanRef,
    private val closeCallback: AdCallbacks.Callback,
    private val splashViewRef: Ref.ObjectRef<SplashView?>,
    private val failCallback: AdCallbacks.Callback
) : SplashView.SplashAdLoadListener() {

    override fun onAdDismissed() {
        Log.i(AdLog.TAG, "onAdDismissed hw loadSucceed${loadSucceededFlag.element}")

        // The flag is read at dismissal time, so a failed load followed by a dismissal reports a
        // failure, not a close.
        if (loadSucceededFlag.element) {
            if (!finishedFlag.element) {
                finishedFlag.element = true
                closeCallback()
                // A close is reported before the view is destroyed; a failure destroys the view
                // first and then reports.
                splashViewRef.element?.destroyView()
                splashViewRef.element = null
            }
        } else {
            if (!finishedFlag.element) {
                finishedFlag.element = true
                splashViewRef.element?.destroyView()
                splashViewRef.element = null
                failCallback()
            }
        }
    }

    override fun onAdFailedToLoad(i: Int) {
        Log.i(AdLog.TAG, "onAdFailedToLoad $i")
        loadSucceededFlag.element = false
    }

    override fun onAdLoaded() {
        Log.i(AdLog.TAG, "onAdLoaded")
        // loadedFlag limits loadedCallback to one call even if onAdLoaded repeats. This method
        // does not touch loadSucceededFlag.
        if (!loadedFlag.element) {
            loadedFlag.element = true
            loadedCallback()
        }
    }

}
