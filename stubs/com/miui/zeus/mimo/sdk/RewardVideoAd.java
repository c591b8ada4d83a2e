// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk), which no registry serves: it never has an ad.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdFailed(String msg);

        void onReward();

        void onAdDismissed();
    }

    /** Every load ends in onAdLoadFailed on the main thread; onReward is never called. */
    public void loadAd(ADParams params, RewardVideoLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(-1, "no ad"));
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
    }

    public void destroy() {
    }
}
