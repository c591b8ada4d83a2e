/*
 * Failure callback for a chain of reward-video loads. It records the failed platform and its code,
 * then restarts loading at the next position of loadOrder, passing every other argument through
 * unchanged.
 */
package com.garvovex.ad

import android.app.Activity

/**
 * 前一个广告平台加载失败时，记录其类型和错误码，再按加载顺序加载下一个平台的广告
 */
class AdLoadNext(
    val codeList: MutableList<Pair<String, Int?>>,
    val index: Int,
    val activity: Activity?,
    val succeedInvoke: (Boolean) -> Unit,
    val loadOrder: List<AdType>,
    val helper: RewardVideoLoader,
    val gdtId: String,
    val miId: String,
    val hwId: String,
    val csjId: String,
    val oppoId: String,
) : (String, Int?, String?) -> Unit {
    override fun invoke(type: String, code: Int?, message: String?) {
        // codeList is shared along the whole chain, so it gains one entry per failed platform.
        codeList.add(type to code)
        RewardVideoLoader.loadRewardVideo(
            loadOrder,
            index + 1,
            activity,
            succeedInvoke,
            codeList,
            helper,
            gdtId,
            miId,
            hwId,
            csjId,
            oppoId
        )
    }
}
