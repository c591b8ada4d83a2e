/*
 * Being an object, one shared instance serves every caller; it ignores all four arguments.
 */
package com.garvovex.gdt.ad

import android.webkit.WebView

// Default no-op callback
object SetOnQYWebViewCustomListener2 : (
    WebView?,
    String?,
    Boolean,
    String?,
) -> Unit {
    override fun invoke(view: WebView?, url: String?, flag: Boolean, extra: String?) {}
}
