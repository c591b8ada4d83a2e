/*
 * No-op title callback; WebActivity fills its title view from the intent instead.
 */
package com.garvovex.ad

import android.webkit.WebView

object TitleListener : (WebView?, String?) -> Unit {
    override fun invoke(view: WebView?, title: String?) {
        // 默认空实现
    }
}
