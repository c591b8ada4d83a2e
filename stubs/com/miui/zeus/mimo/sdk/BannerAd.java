// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk), which no registry serves: it never has an ad.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class BannerAd {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface BannerInteractionListener {
        void onAdDismiss();

        void onRenderFail(int code, String msg);
    }

    /** Every load ends in onAdLoadFailed on the main thread. */
    public void loadAd(ADParams params, BannerLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(-1, "no ad"));
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
    }

    public void destroy() {
    }
}
