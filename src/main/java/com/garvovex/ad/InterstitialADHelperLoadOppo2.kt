/*
 * Success handler: logs under AdLog.TAG, then signals true through succeedInvoke, without calling
 * loadNext.
 */
package com.garvovex.ad

import android.util.Log

/**
 * oppo展示成功
 */
class InterstitialADHelperLoadOppo2(private val succeedInvoke: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        val message = AdLog.TAG + " oppo展示成功"
        Log.i(AdLog.TAG, message)
        succeedInvoke.invoke(true)
    }

}
