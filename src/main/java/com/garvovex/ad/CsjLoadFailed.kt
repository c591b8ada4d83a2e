/*
 * Adapts a two-argument load failure to loadNext under the tag "csj", after logging both code and
 * message.
 */
package com.garvovex.ad

import android.util.Log

class CsjLoadFailed(
    val loadNext: (String, Int?, String?) -> Unit,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 穿山甲加载失败，尝试下一个 $code $message")
        loadNext.invoke("csj", code, message)
    }
}
