/*
 * No-op progress callback registered by WebActivity, so loading progress is ignored.
 */
package com.garvovex.ad

import android.webkit.WebView

object ProgressListener : (WebView?, Int) -> Unit {
    override fun invoke(view: WebView?, progress: Int) {
        // 默认空实现
    }
}
