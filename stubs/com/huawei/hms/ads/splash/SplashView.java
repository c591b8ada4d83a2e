// Stand-in for the Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry serves: it never has an ad.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

/** Stays an empty view. */
public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public void setSloganResId(int resId) {
    }

    public void setAudioFocusType(int type) {
    }

    /**
     * Every load fails on the main thread: onAdFailedToLoad, then onAdDismissed, as the splash
     * that never showed is gone.
     */
    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdFailedToLoad(204);
            listener.onAdDismissed();
        });
    }

    public void destroyView() {
    }
}
