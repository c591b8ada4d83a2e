/*
 * No-op error callback registered by WebActivity, so page load errors are neither shown nor
 * logged.
 */
package com.garvovex.ad

import android.webkit.WebView

object ReceivedErrorListener : (WebView?, String?, Boolean, String?) -> Unit {
    override fun invoke(view: WebView?, url: String?, isForMainFrame: Boolean, description: String?) {
        // 默认空实现
    }
}
