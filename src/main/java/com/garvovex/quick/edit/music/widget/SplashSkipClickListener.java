/*
 * Handles a tap on the skip control by ending the splash on the given CustomSplashAdView at once,
 * without waiting for the countdown.
 */
package com.garvovex.quick.edit.music.widget;

import android.view.View;

public final class SplashSkipClickListener implements View.OnClickListener {
    public final CustomSplashAdView splashAdView;

    public SplashSkipClickListener(CustomSplashAdView customSplashAdView) {
        this.splashAdView = customSplashAdView;
    }

    @Override
    public final void onClick(View view) {
        // static read that touches the class before use
        int unusedInit = CustomSplashAdView.$stable;
        this.splashAdView.finishSplash();
    }
}
