// Stand-in for the OPPO/HeyTap MobAd SDK (com.heytap.msp.mobad), which no registry serves: it never has an ad.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public final class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    private MobAdManager() {
    }

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /** Init always succeeds; the listener hears it on the main thread. */
    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
