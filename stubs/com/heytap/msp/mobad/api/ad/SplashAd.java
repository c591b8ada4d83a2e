// Stand-in for the OPPO/HeyTap MobAd SDK (com.heytap.msp.mobad), which no registry serves: it never has an ad.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    /** Creating the ad starts its fetch, which ends in onAdFailed on the main thread. */
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(10001, "no ad"));
    }

    public void destroyAd() {
    }
}
