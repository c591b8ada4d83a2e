/*
 * Failure handler that logs a tagged info message and then calls loadNext to continue.
 */
package com.garvovex.ad

import android.util.Log

/**
 * oppo加载失败，尝试加载下一个
 */
class InterstitialADHelperLoadOppo1(private val loadNext: () -> Unit) : () -> Unit {
    override fun invoke() {
        val message = AdLog.TAG + " oppo加载失败，尝试下一个"
        Log.i(AdLog.TAG, message)
        loadNext.invoke()
    }

}
