/*
 * Passes splash ad events to the caller. Shows and clicks go straight to their actions. A close
 * runs the close action only while the shared flag is unset, then sets it.
 */
package com.garvovex.ad

import android.util.Log
import com.bytedance.sdk.openadsdk.CSJSplashAd
import kotlin.jvm.internal.Ref

class SplashInteractionListener(
    val showCallback: AdCallbacks.Action,
    val clickCallback: AdCallbacks.Action,
    val closedFlag: Ref.BooleanRef,
    val closeCallback: AdCallbacks.Action
) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
        Log.i(AdLog.TAG, "SplashADView csj onSplashAdShow")
        showCallback.invoke()
    }

    override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
        Log.i(AdLog.TAG, "SplashADView csj onSplashAdClick")
        clickCallback.invoke()
    }

    /**
     * closeType is ignored, so every kind of close is handled the same way.
     */
    override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
        Log.i(AdLog.TAG, "SplashADView csj onSplashAdClose")
        // Notify the close only once
        if (!closedFlag.element) {
            closedFlag.element = true
            closeCallback.invoke()
        }
    }
}
