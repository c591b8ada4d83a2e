/*
 * Logs a successful show and passes the result unchanged to succeedInvoke.
 */
package com.garvovex.ad

import android.util.Log

class HwShowSucceed(
    val succeedInvoke: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 华为展示成功")
        succeedInvoke(result)
    }
}
