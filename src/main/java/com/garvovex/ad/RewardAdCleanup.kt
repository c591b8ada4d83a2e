/*
 * Cleans up a failed OPPO rewarded video once: the shared destroyed flag lets only the first call
 * destroy, clear and report.
 */
package com.garvovex.ad

import com.heytap.msp.mobad.api.ad.RewardVideoAd
import kotlin.jvm.internal.Ref

object RewardAdCleanup {

    /**
     * 广告统一收场：失败回调前销毁广告对象、置 null，并用 [destroyed] 保证回调只触发一次。
     */
    fun destroyAndReport(
        destroyed: Ref.BooleanRef,
        targetObj: Ref.ObjectRef<RewardVideoAd?>,
        onFailed: AdCallbacks.FailCallback,
        errorCode: Int?,
        msg: String?
    ) {
        if (!destroyed.element) {
            destroyed.element = true
            // The ad is destroyed and its holder cleared before onFailed runs, so the callback
            // never sees a live ad.
            targetObj.element?.destroyAd()
            targetObj.element = null
            onFailed.invoke(errorCode, msg)
        }
    }
}
