/*
 * Takes a Huawei interstitial from load to close. When the ad in interstitialAdRef loads, it is
 * set to start muted and shown if the activity is still alive. Close and failure end the flow, and
 * through finishedFlag only the first of them reports. The ref is typed Any? and cast to
 * InterstitialAd at each use.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.InterstitialAd
import com.huawei.hms.ads.VideoConfiguration
import kotlin.jvm.internal.Ref

/**
 * Huawei interstitial ad listener.
 */
class InterstitialAdListener(
    private val activity: Activity?,
    private val failCallback: AdCallbacks.Callback,
    private val closeCallback: AdCallbacks.Callback,
    private val finishedFlag: Ref.BooleanRef,
    private val interstitialAdRef: Ref.ObjectRef<Any?>
) : AdListener() {

    override fun onAdClosed() {
        super.onAdClosed()
        // closeCallback runs before the ref is cleared, while both failure paths clear the ref
        // first and then call failCallback.
        if (!finishedFlag.element) {
            finishedFlag.element = true
            closeCallback()
            interstitialAdRef.element = null
        }
    }

    override fun onAdFailed(i: Int) {
        super.onAdFailed(i)
        Log.i(AdLog.TAG, "InterstitialADHelper hw onAdFailed $i")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            interstitialAdRef.element = null
            failCallback()
        }


    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // 设置视频配置
        val config = VideoConfiguration.Builder()
        config.setAutoPlayNetwork(0)
        config.setStartMuted(true)
        (interstitialAdRef.element as InterstitialAd?)?.setVideoConfiguration(config.build())

        // A load callback that finds the ad missing or not ready is treated as a failure, guarded
        // by the same flag.
        if ((interstitialAdRef.element as InterstitialAd?)?.isLoaded == true) {
            // The ad is shown only on an activity that exists and is neither finishing nor
            // destroyed.
            if ((activity != null) && (!activity.isFinishing) && (!activity.isDestroyed)) {
                (interstitialAdRef.element as InterstitialAd?)?.show(activity)
            }
        } else {
            if (!finishedFlag.element) {
                finishedFlag.element = true
                interstitialAdRef.element = null
                failCallback()
            }

        }
    }
}
