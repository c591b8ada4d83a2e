/*
 * Handles the load phase of a Huawei reward ad. A load failure, or a load callback whose ad is not
 * ready, goes through RewardAdHelper.failAndDestroy with its own fixed error code. A ready ad is
 * shown on a live activity. finishedFlag allows at most one failure report.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import kotlin.jvm.internal.Ref

class RewardLoadListener(
    private val rewardAdRef: Ref.ObjectRef<RewardAd?>,
    private val activity: Activity?,
    private val finishedFlag: Ref.BooleanRef,
    private val failCallback: AdCallbacks.ErrorCallback
) : RewardAdLoadListener() {

    override fun onRewardAdFailedToLoad(i: Int) {
        super.onRewardAdFailedToLoad(i)
        Log.i(AdLog.TAG, "RewordVideoHelper hw onRewardAdFailedToLoad $i")
        // The error code is fixed at -997 for every load failure. The SDK's code survives only in
        // the message, so i = 3 gives "onRewardAdFailedToLoad 3".
        RewardAdHelper.failAndDestroy(
            finishedFlag,
            rewardAdRef,
            failCallback,
            errorCode = -997,
            message = "onRewardAdFailedToLoad $i"
        )
    }

    override fun onRewardedLoaded() {
        super.onRewardedLoaded()
        Log.i(AdLog.TAG, "RewordVideoHelper hw onRewardedLoaded")
        // 广告加载成功
        if (rewardAdRef.element?.isLoaded == true) {
            // 展示广告
            if ((activity != null) && (!activity.isFinishing) && (!activity.isDestroyed)) {
                // show is reached only after isLoaded was true on the same ref.
                rewardAdRef.element?.show(activity)
            } else {
                // The screen is gone: like the other loaders, nothing is reported; the ad is released.
                rewardAdRef.element?.destroy()
                rewardAdRef.element = null
            }
        } else {
            // The code -9998 marks a load callback whose ad is null or not loaded. failAndDestroy
            // still destroys whatever the ref holds.
            RewardAdHelper.failAndDestroy(
                finishedFlag,
                rewardAdRef,
                failCallback,
                errorCode = -9998,
                message = "hw ad not loaded"
            )
        }
    }
}
