/*
 * Handles splash ad loading and rendering. A load failure, a render failure and a null rendered ad
 * each run the fail action, but only while the shared flag is unset. A rendered ad gets a
 * SplashInteractionListener that uses the same flag, and its view replaces whatever the container
 * held. Because the flag is shared, a fail report blocks a later close action and a close blocks a
 * later fail, so at most one of the two runs.
 */
package com.garvovex.ad

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import kotlin.jvm.internal.Ref

class SplashLoadListener(
    val loadedFlag: Ref.BooleanRef,
    val failCallback: AdCallbacks.Action,
    val splashContainer: FrameLayout,
    val showCallback: AdCallbacks.Action,
    val clickCallback: AdCallbacks.Action,
    val closeCallback: AdCallbacks.Action
) : TTAdNative.CSJSplashAdListener {
    /**
     * Load success only logs; the ad is shown in onSplashRenderSuccess.
     */
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.i(AdLog.TAG, "SplashADView csj onSplashLoadSuccess")
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        Log.i(
            AdLog.TAG,
            "SplashADView csj onSplashLoadFail " + error?.code + "  " + error?.msg
        )
        // Report the failure only once
        if (!loadedFlag.element) {
            loadedFlag.element = true
            failCallback.invoke()
        }
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        Log.i(AdLog.TAG, "SplashADView csj onSplashRenderSuccess")
        if (ad == null) {
            if (!loadedFlag.element) {
                loadedFlag.element = true
                failCallback.invoke()
            }
            return
        }
        ad.setSplashAdListener(
            SplashInteractionListener(
                showCallback, clickCallback, loadedFlag, closeCallback
            )
        )
        val splashView: View = ad.splashView
        val container: ViewGroup = splashContainer
        // Clearing first leaves only this splash view in the container.
        container.removeAllViews()
        container.addView(splashView)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        Log.i(
            AdLog.TAG,
            "SplashADView csj onSplashRenderFail.  " + error?.code + "  " + error?.msg
        )
        if (!loadedFlag.element) {
            loadedFlag.element = true
            failCallback.invoke()
        }
    }
}
