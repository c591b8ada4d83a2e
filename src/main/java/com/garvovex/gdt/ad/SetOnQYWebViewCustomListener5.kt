package com.garvovex.gdt.ad

import android.webkit.WebView

// Default callback that never handles the request
object SetOnQYWebViewCustomListener5 : (
    WebView?,
    String?,
) -> Boolean {
    /**
     * Returns false for every input, including null view or URL.
     */
    override fun invoke(view: WebView?, url: String?): Boolean {
        return false
    }
}
