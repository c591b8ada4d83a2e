// Stand-in for the Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry serves: it never has an ad.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public RewardAd(Context context, String adId) {
    }

    public void setRewardAdListener(RewardAdListener listener) {
    }

    /** Every load ends in onRewardAdFailedToLoad on the main thread; onRewarded is never called. */
    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardAdFailedToLoad(204));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }
}
