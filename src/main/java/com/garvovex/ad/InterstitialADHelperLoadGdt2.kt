package com.garvovex.ad

import android.util.Log
import com.heytap.nearx.tangramconfig.bean.QaCore_2

/**
 * 广点通展示成功
 */
class InterstitialADHelperLoadGdt2(private val succeedInvoke: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        val message = QaCore_2.q_fx_16(AdLog, StringBuilder(), " 广点通展示成功")
        Log.i(AdLog.TAG, message)
        // Always reports true; a failure calls loadNext, never succeedInvoke(false).
        succeedInvoke.invoke(true)
    }

}
