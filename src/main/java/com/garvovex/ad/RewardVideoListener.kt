/*
 * Follows a shown Huawei reward ad until it closes and turns that into one rewarded-or-not report.
 * rewardedFlag can be set by onRewarded, by onRewardAdCompleted, or at close by the time elapsed
 * since startTime. onRewardAdClosed reads it once. finishedFlag makes the close callback and a
 * failure report through RewardAdHelper exclusive of each other.
 */
package com.garvovex.ad

import android.os.SystemClock
import android.util.Log
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdListener
import kotlin.jvm.internal.Ref

/**
 * Huawei reward-ad lifecycle listener.
 *
 * A view counts as rewarded after 35s of playback; the close callback runs only once.
 */
class RewardVideoListener(
    private val rewardedFlag: Ref.BooleanRef,
    private val startTime: Long,
    private val finishedFlag: Ref.BooleanRef,
    private val closeCallback: AdCallbacks.RewardCallback,
    private val rewardAdRef: Ref.ObjectRef<RewardAd?>,
    private val failCallback: AdCallbacks.ErrorCallback
) : RewardAdListener {

    override fun onRewardAdClosed() {

        // startTime must be on the SystemClock.uptimeMillis clock because the two are subtracted.
        // For example, a start of 10000 and a close at 46000 give 36000, which is rewarded.
        val timeInterval = SystemClock.uptimeMillis() - startTime

        // 如果视频观看的播放时间少于35000
        // 表示是跳过
        if (timeInterval >= 35000L) {
            // The time rule only ever sets the flag. A shorter watch keeps what earlier events
            // set, so onRewarded at 20s still yields true.
            rewardedFlag.element = true
        }

        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewardAdClosed  ${rewardedFlag.element}")
        val rewarded = rewardedFlag.element

        if (!finishedFlag.element) {
            finishedFlag.element = true
            // The callback gets the reward result before the ad is destroyed and the ref is
            // cleared.
            closeCallback(rewarded)
            rewardAdRef.element?.destroy()
            rewardAdRef.element = null
        }
    }

    override fun onRewardAdCompleted() {
        rewardedFlag.element = true
        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewardAdCompleted ${rewardedFlag.element}")
    }

    override fun onRewardAdFailedToLoad(i: Int) {
        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewardAdFailedToLoad  $i")
        // Unlike the load listener, this passes the SDK code i through as the error code.
        RewardAdHelper.failAndDestroy(
            finishedFlag,
            rewardAdRef,
            failCallback,
            errorCode = i,
            message = "onRewardAdFailedToLoad $i"
        )
    }

    override fun onRewardAdLeftApp() {
        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewardAdLeftApp")
    }

    override fun onRewardAdLoaded() {
        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewardAdLoaded")
    }

    override fun onRewardAdOpened() {
        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewardAdOpened")
    }

    override fun onRewardAdStarted() {
        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewardAdStarted")
    }

    override fun onRewarded(reward: Reward?) {
        Log.i(AdLog.TAG, "RewordVideoHelper1 hw onRewarded")
        rewardedFlag.element = true
    }
}
