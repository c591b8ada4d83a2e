package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.miui.zeus.mimo.sdk.RewardVideoAd
import kotlin.jvm.internal.Ref

/**
 * Xiaomi reward video listener, for both the load and the showing of the ad.
 *
 * A loaded ad is shown at once on a live activity. finished makes closeCallback or failCallback
 * run at most once; the close passes on whether onReward came while the ad played.
 */
class MiRewardListener(
    private val activity: Activity?,
    private val closeCallback: AdCallbacks.RewardCallback,
    private val failCallback: AdCallbacks.ErrorCallback,
    private val finished: Ref.BooleanRef,
    private val rewarded: Ref.BooleanRef,
    private val adHolder: Ref.ObjectRef<RewardVideoAd?>
) : RewardVideoAd.RewardVideoLoadListener, RewardVideoAd.RewardVideoInteractionListener {

    override fun onAdLoadSuccess() {
        Log.i(AdLog.TAG, "RewordVideoHelper xm onAdLoadSuccess")
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            adHolder.element?.showAd(activity, this)
        }
    }

    override fun onAdLoadFailed(code: Int, msg: String?) {
        Log.i(AdLog.TAG, "RewordVideoHelper xm onAdLoadFailed $code $msg")
        fail(code, msg)
    }

    override fun onAdFailed(msg: String?) {
        Log.i(AdLog.TAG, "RewordVideoHelper xm onAdFailed $msg")
        fail(-999, msg)
    }

    override fun onReward() {
        rewarded.element = true
    }

    override fun onAdDismissed() {
        Log.i(AdLog.TAG, "RewordVideoHelper xm onAdDismissed ${rewarded.element}")
        if (!finished.element) {
            finished.element = true
            closeCallback(rewarded.element)
            adHolder.element?.destroy()
            adHolder.element = null
        }
    }

    private fun fail(code: Int?, msg: String?) {
        if (!finished.element) {
            finished.element = true
            adHolder.element?.destroy()
            adHolder.element = null
            failCallback(code, msg)
        }
    }
}
