/*
 * Accepts a nullable WebView, URL string and Bitmap and ignores all three.
 */
package com.garvovex.gdt.ad

import android.graphics.Bitmap
import android.webkit.WebView

// Default no-op callback
object SetOnQYWebViewCustomListener1 : (
    WebView?,
    String?,
    Bitmap?,
) -> Unit {
    override fun invoke(view: WebView?, url: String?, favicon: Bitmap?) {}
}
