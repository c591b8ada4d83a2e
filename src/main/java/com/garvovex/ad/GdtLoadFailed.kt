/*
 * Logs the failure and forwards code and message to loadNext under the tag "gdt".
 */
package com.garvovex.ad

import android.util.Log

class GdtLoadFailed(
    val loadNext: (String, Int?, String?) -> Unit,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 广点通加载失败，尝试下一个")
        loadNext.invoke("gdt", code, message)
    }
}
