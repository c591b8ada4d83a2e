/*
 * Handles a reward video load. Errors are logged and sent to the error action only the first time,
 * using a shared flag. Once the ad is cached, it gets a RewardAdListener whose actions are built
 * from the shared flags and the reward callback, and it is shown on the given activity. The load
 * callback and the no-argument cached callback only log.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlin.jvm.internal.Ref

class RewardVideoLoadListener(
    val errorSent: Ref.BooleanRef,
    val errorCallback: AdCallbacks.ErrorAction,
    val cachedFlag: Ref.BooleanRef,
    val activity: Activity?,
    val rewardCallback: AdCallbacks.ResultAction
) : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String?) {
        Log.e(AdLog.TAG, code.toString() + "   " + message)
        // Report the error only once
        if (!errorSent.element) {
            errorSent.element = true
            errorCallback.invoke(code, message)
        }
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        Log.i(AdLog.TAG, "RewordVideoHelper1 csj onRewardVideoAdLoad")
    }

    override fun onRewardVideoCached() {
        Log.i(AdLog.TAG, "RewordVideoHelper1 csj onRewardVideoCached")
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        Log.i(AdLog.TAG, "RewordVideoHelper1 csj onRewardVideoCached")
        // The flag is reset before the actions that read it are made, even when the ad is null.
        cachedFlag.element = false
        if (ad != null) {
            // The result action built here gets only the cached flag; the close action also gets
            // the error flag and the reward callback.
            val completeCallback = CsjAdUtilLoadRewordVideoAd2OnRewardVideoCached1(cachedFlag)
            val closeCallback =
                CsjAdUtilLoadRewordVideoAd2OnRewardVideoCached2(cachedFlag, errorSent, rewardCallback)
            ad.setRewardAdInteractionListener(
                RewardAdListener(
                    completeCallback,
                    closeCallback
                )
            )
        }
        // With a null activity or a null ad nothing is shown.
        run {
            if (activity != null) {
                ad?.showRewardVideoAd(activity)
            }
        }
    }
}
