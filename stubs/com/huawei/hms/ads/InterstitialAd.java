// Stand-in for the Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry serves: it never has an ad.
package com.huawei.hms.ads;

import android.app.Activity;

/** Never loaded here, so there is never anything to show. */
public class InterstitialAd {
    private InterstitialAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void show(Activity activity) {
    }
}
