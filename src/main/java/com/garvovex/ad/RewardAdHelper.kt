package com.garvovex.ad

import com.huawei.hms.ads.reward.RewardAd
import kotlin.jvm.internal.Ref

/**
 * Shared failure handling for Huawei reward ads: runs once, destroys the ad and reports the error.
 */
object RewardAdHelper {

    @JvmStatic
    fun failAndDestroy(
        finishedFlag: Ref.BooleanRef,
        rewardAdRef: Ref.ObjectRef<RewardAd?>,
        failCallback: AdCallbacks.ErrorCallback,
        errorCode: Int?,
        message: String
    ) {
        // finishedFlag is shared by all callers, so only the first failure destroys the ad and
        // calls back; errorCode may be null.
        if (!finishedFlag.element) {
            finishedFlag.element = true
            rewardAdRef.element?.destroy()
            rewardAdRef.element = null
            failCallback(errorCode, message)
        }
    }
}
