/*
 * Forwards OPPO splash events to plain callbacks through two shared flags. shown lets only the
 * first call of either onAdShow overload fire onShow. finished lets only the first failure or
 * dismissal run, and that run destroys the ad and clears the shared holder.
 */
package com.garvovex.ad

import com.heytap.msp.mobad.api.ad.SplashAd
import com.heytap.msp.mobad.api.listener.ISplashAdListener
import kotlin.jvm.internal.Ref

/**
 * OPPO 开屏广告监听，转接到各个回调。
 */
class SplashAdListenerBridge(
    private val shown: Ref.BooleanRef,
    private val onShow: AdCallbacks.ActionCallback,
    private val finished: Ref.BooleanRef,
    private val splashAd: Ref.ObjectRef<SplashAd?>,
    private val onFailed: AdCallbacks.ActionCallback,
    private val onClick: AdCallbacks.ActionCallback,
    private val onDismiss: AdCallbacks.ActionCallback
) : ISplashAdListener {
    override fun onAdShow() {
        if (!shown.element) {
            shown.element = true
            onShow.invoke()
        }
    }

    override fun onAdShow(str: String?) {
        if (!shown.element) {
            shown.element = true
            onShow.invoke()
        }
    }

    override fun onAdFailed(code: String?) {
        if (!finished.element) {
            finished.element = true
            splashAd.element?.destroyAd()
            splashAd.element = null
            onFailed.invoke()
        }
    }

    override fun onAdFailed(code: Int, msg: String?) {
        if (!finished.element) {
            finished.element = true
            splashAd.element?.destroyAd()
            splashAd.element = null
            onFailed.invoke()
        }
    }

    /**
     * Dismissal calls onDismiss before destroying the ad, while both failure overloads destroy it
     * first.
     */
    override fun onAdDismissed() {
        if (!finished.element) {
            finished.element = true
            onDismiss.invoke()
            splashAd.element?.destroyAd()
            splashAd.element = null
        }
    }

    /**
     * Clicks are not guarded, so onClick runs on every click.
     */
    override fun onAdClick() {
        onClick.invoke()
    }
}
