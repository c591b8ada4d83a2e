/*
 * Logs the failure and forwards code and message to loadNext under the tag "oppo".
 */
package com.garvovex.ad

import android.util.Log

class OppoLoadFailed(
    val loadNext: (String, Int?, String?) -> Unit,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        Log.i(AdLog.TAG, "${AdLog.TAG} oppo加载失败，尝试下一个")
        loadNext.invoke("oppo", code, message)
    }
}
