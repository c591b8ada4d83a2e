package com.garvovex.ad

import android.util.Log
import com.heytap.nearx.tangramconfig.bean.QaCore_2

/**
 * 华为加载失败，尝试加载下一个
 */
class InterstitialADHelperLoadHw1(private val loadNext: () -> Unit) : () -> Unit {
    override fun invoke() {
        val message = QaCore_2.q_fx_16(AdLog, StringBuilder(), " 华为加载失败，尝试下一个")
        // Logs before advancing so this precedes the next source's output.
        Log.i(AdLog.TAG, message)
        loadNext.invoke()
    }

}
