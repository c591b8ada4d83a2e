/*
 * Success callback: logs under AdLog.TAG, then calls succeedInvoke with true to end the chain.
 */
package com.garvovex.ad

import android.util.Log

/**
 * 广点通展示成功
 */
class InterstitialADHelperLoadGdt2(private val succeedInvoke: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        val message = AdLog.TAG + " 广点通展示成功"
        Log.i(AdLog.TAG, message)
        succeedInvoke.invoke(true)
    }

}
