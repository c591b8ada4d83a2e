/*
 * On load failure, logs a message under AdLog.TAG, which also prefixes the text, then runs
 * loadNext.
 */
package com.garvovex.ad

import android.util.Log

/**
 * 穿山甲加载失败，尝试加载下一个
 */
class InterstitialADHelperLoadCsj1(private val loadNext: () -> Unit) : () -> Unit {
    override fun invoke() {
        val message = AdLog.TAG + " 穿山甲加载失败，尝试下一个"
        Log.i(AdLog.TAG, message)
        loadNext.invoke()
    }

}
