/*
 * Returns false for every URL; WebActivity registers it as its URL override callback.
 */
package com.garvovex.ad

import android.webkit.WebView

object UrlOverrideListener : (WebView?, String?) -> Boolean {
    // 默认不拦截 URL 加载
    override fun invoke(view: WebView?, url: String?): Boolean = false
}
