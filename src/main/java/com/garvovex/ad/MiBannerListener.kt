/*
 * The same instance serves as the load listener and, through showAd, as the interaction listener,
 * so a successful load leads straight to showing the banner in the container. The loaded BannerAd
 * and the finished flag are held in Refs, so the code that builds this listener can set and read
 * the same ad and flag.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.miui.zeus.mimo.sdk.BannerAd
import kotlin.jvm.internal.Ref

/**
 * Xiaomi banner listener, for both the load and the showing of the banner in [container].
 *
 * finished makes closeCallback or failCallback run at most once; a failure also clears the
 * container.
 */
class MiBannerListener(
    private val activity: Activity?,
    private val adHolder: Ref.ObjectRef<BannerAd>,
    private val container: BannerView,
    private val finished: Ref.BooleanRef,
    private val closeCallback: AdCallbacks.Callback,
    private val failCallback: AdCallbacks.Callback
) : BannerAd.BannerLoadListener, BannerAd.BannerInteractionListener {

    /**
     * On a finishing or destroyed activity the banner is not shown and nothing is called back;
     * finished stays false.
     */
    override fun onBannerAdLoadSuccess() {
        Log.i(AdLog.TAG, "BannerView xm onBannerAdLoadSuccess")
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // If adHolder is still empty when the load succeeds, nothing is shown.
            adHolder.element?.showAd(activity, container, this)
        }
    }

    override fun onAdLoadFailed(code: Int, msg: String?) {
        Log.i(AdLog.TAG, "BannerView xm onAdLoadFailed $code $msg")
        fail()
    }

    override fun onRenderFail(code: Int, msg: String?) {
        Log.i(AdLog.TAG, "BannerView xm onRenderFail $code $msg")
        fail()
    }

    /**
     * Dismissal and fail both empty the container and destroy the ad; only the callback they run
     * differs.
     */
    override fun onAdDismiss() {
        Log.i(AdLog.TAG, "BannerView xm onAdDismiss")
        if (!finished.element) {
            finished.element = true
            container.removeAllViews()
            adHolder.element?.destroy()
            closeCallback()
        }
    }

    private fun fail() {
        if (!finished.element) {
            finished.element = true
            container.removeAllViews()
            adHolder.element?.destroy()
            failCallback()
        }
    }
}
