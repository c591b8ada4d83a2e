/*
 * Takes a nullable WebView and string, discards both and returns nothing.
 */
package com.garvovex.gdt.ad

import android.webkit.WebView

// Default no-op callback
object SetOnQYWebViewCustomListener4 : (
    WebView?,
    String?,
) -> Unit {
    override fun invoke(view: WebView?, text: String?) {}
}
