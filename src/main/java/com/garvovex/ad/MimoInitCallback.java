/*
 * Adapts the MimoSdk init callback to a Kotlin Boolean callback: it logs the outcome under the
 * AdUtils tag, then passes true on success or false on failure.
 */
package com.garvovex.ad;

import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;

public final class MimoInitCallback implements MimoSdk.InitCallback {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public MimoInitCallback(kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onInitCallback) {
        this.callback = onInitCallback;
    }

    @Override
    // com.miui.zeus.mimo.sdk.MimoSdk.InitCallback
    public void fail(int i, String str) {
        // The error code and message appear only in this log line; the callback receives just
        // false.
        Log.i(AdUtils.INSTANCE.getTAG(), "GdtUtils xm Failed " + i + " " + str + " ");
        this.callback.invoke(false);
    }

    @Override
    // com.miui.zeus.mimo.sdk.MimoSdk.InitCallback
    public void success() {

        Log.i(AdUtils.INSTANCE.getTAG(), "GdtUtils xm success");
        this.callback.invoke(true);
    }
}
