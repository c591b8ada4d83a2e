// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk), which no registry serves: it never has an ad.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MimoSdk {
    private MimoSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Init always succeeds; the callback hears it on the main thread. */
    public static void init(Context context, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static void setDebugOn(boolean debug) {
    }
}
