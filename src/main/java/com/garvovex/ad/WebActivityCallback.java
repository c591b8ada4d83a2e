/*
 * Implements callback.WebCallback and only holds the WebActivity it was built with.
 */
package com.garvovex.ad;

public final class WebActivityCallback implements callback.WebCallback {
    public final WebActivity activity;

    public WebActivityCallback(WebActivity activity) {
        this.activity = activity;
    }
}
