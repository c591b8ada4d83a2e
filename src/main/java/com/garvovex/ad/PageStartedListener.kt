/*
 * No-op page-started callback that WebActivity registers on its QYWebView; it ignores every
 * argument.
 */
package com.garvovex.ad

import android.graphics.Bitmap
import android.webkit.WebView

object PageStartedListener : (WebView?, String?, Bitmap?) -> Unit {
    override fun invoke(view: WebView?, url: String?, favicon: Bitmap?) {
        // 默认空实现
    }
}
