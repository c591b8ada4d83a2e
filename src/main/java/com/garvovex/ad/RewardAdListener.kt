/*
 * Forwards reward-video events to two actions. A close runs the close action. The result action
 * gets true on video completion, false on video error, and the reported flag from onRewardVerify
 * and onRewardArrived. One playback can send several results, for example true on completion and
 * then false from a failed reward check, so the result action must handle repeated and mixed
 * values.
 */
package com.garvovex.ad

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class RewardAdListener(
    var completeInvoke: AdCallbacks.ResultAction,
    var closeInvoke: AdCallbacks.Action
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        Log.i(AdLog.TAG, "RewordVideoHelper csj onAdShow")
    }

    override fun onAdVideoBarClick() {
        Log.i(AdLog.TAG, "RewordVideoHelper csj onAdVideoBarClick")
    }

    override fun onAdClose() {
        closeInvoke.invoke()
    }

    override fun onVideoComplete() {
        completeInvoke.invoke(true)
        Log.i(AdLog.TAG, "RewordVideoHelper csj onVideoComplete ")
    }

    override fun onVideoError() {
        Log.i(AdLog.TAG, "RewordVideoHelper csj onVideoError")
        completeInvoke.invoke(false)
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
        errorCode: Int,
        errorMsg: String
    ) {
        completeInvoke.invoke(rewardVerify)
        Log.i(
            AdLog.TAG,
            "RewordVideoHelper csj onRewardVerify。 $rewardVerify"
        )
    }

    /**
     * A skip sends no result; only a later close, error or reward event reaches the actions.
     */
    override fun onSkippedVideo() {}

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        completeInvoke.invoke(isRewardValid)
        Log.i(
            AdLog.TAG,
            "RewordVideoHelper csj onRewardArrived $isRewardValid"
        )
    }
}
