/*
 * Takes a WebView and an Int named progress and discards both.
 */
package com.garvovex.gdt.ad

import android.webkit.WebView

// Default no-op callback
object SetOnQYWebViewCustomListener3 : (
    WebView?,
    Int,
) -> Unit {
    override fun invoke(view: WebView?, progress: Int) {}
}
