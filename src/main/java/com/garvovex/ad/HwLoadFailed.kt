/*
 * Logs the failure and forwards code and message to loadNext under the tag "hw".
 */
package com.garvovex.ad

import android.util.Log

class HwLoadFailed(
    val loadNext: (String, Int?, String?) -> Unit,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 华为加载失败，尝试下一个")
        loadNext.invoke("hw", code, message)
    }
}
