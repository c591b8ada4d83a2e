/*
 * Adapts the TTAdSdk init callback to a Kotlin Boolean callback: success logs and passes true,
 * while fail logs and passes false, and the SDK's error code and message are dropped.
 */
package com.garvovex.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class CsjInitCallback implements TTAdSdk.Callback {
    /**
     * Must be non-null, or either outcome throws NullPointerException when invoked.
     */
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public CsjInitCallback(kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onInitCallback) {
        this.callback = onInitCallback;
    }

    @Override
    // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
    public void fail(int i, String str) {
        Log.i(AdUtils.INSTANCE.getTAG(), "csj fail ");
        this.callback.invoke(false);
    }

    @Override
    // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
    public void success() {
        Log.i(AdUtils.INSTANCE.getTAG(), "csj success ");
        this.callback.invoke(true);
    }
}
