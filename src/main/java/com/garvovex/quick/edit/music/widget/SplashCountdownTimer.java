/*
 * Counts down on one-second ticks, showing the whole seconds left next to the skip label on the
 * splash view. When time runs out it resets the label and ends the splash.
 */
package com.garvovex.quick.edit.music.widget;

import android.os.CountDownTimer;

public final class SplashCountdownTimer extends CountDownTimer {
    public final CustomSplashAdView splashAdView;

    public SplashCountdownTimer(long millisInFuture, CustomSplashAdView customSplashAdView) {
        super(millisInFuture, 1000L);
        this.splashAdView = customSplashAdView;
    }

    @Override
    public final void onFinish() {
        CustomSplashAdView customSplashAdView = this.splashAdView;
        customSplashAdView.skipTextView.setText("跳过");
        customSplashAdView.finishSplash();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so adding 1 rounds up. For example, 2500 ms left shows 3s
        // and 999 ms shows 1s.
        long seconds = (millisUntilFinished / 1000) + 1;
        this.splashAdView.skipTextView.setText("跳过 " + seconds + "s");
    }
}
