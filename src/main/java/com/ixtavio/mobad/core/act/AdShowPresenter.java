/*
 * Builds an AdShowActivityClient from ConfigProvider's server params and filter, then forwards
 * show requests to it, timing each one and turning failures into notifications instead of
 * exceptions. Bridge exceptions go to MethodReporter, the bridge error log, the global
 * CallbackManager callback and the optional ShowListener. Any other Throwable is only logged with
 * its elapsed time and passed to the listener. After clear(), client is null, so a later show call
 * throws a NullPointerException inside the try and ends in the Throwable branch.
 */
package com.ixtavio.mobad.core.act;

import trace.LogFormat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.base.ShowListener;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.ShowCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.helper.CallbackManager;
import com.ixtavio.mobad.core.helper.ConfigProvider;
import com.ixtavio.mobad.core.helper.MethodReporter;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public class AdShowPresenter {
    private AdShowActivityClient client;
    private ShowListener listener;

    public AdShowPresenter(Context context) {
        // The params and the filter are both fetched once, when the presenter is built.
        Bundle delegator = ConfigProvider.getInstance().getServerParams();
        client = new AdShowActivityClient(context, delegator);
        client.setServerFilter(ConfigProvider.getInstance().getServerFilter());
    }

    public void showAd(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, ShowCallback showCallback, PrivacyCallback privacyCallback) {
        // Taken before the call, so the failure report and both elapsed logs measure the time
        // spent inside the client call, including a call that throws.
        long start = System.currentTimeMillis();
        try {
            client.showAd(activity, adDataContext, showConfig, showCallback, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            // Elapsed time is in milliseconds. For example, start 1000 and a failure at 1045
            // report 45.
            MethodReporter.reportFailure("AdShowActivity#showAd", (System.currentTimeMillis() - start), e);
            CallbackManager.logBridgeError("mcc_AdShowActivityClient", "show exception", e);
            CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
            // listener is null until setListener is called, and it is passed as-is to the static
            // notifyError.
            ShowListener.notifyError(listener, e);
        } catch (Throwable throwable) {
            LogFormat.logElapsedWithError(start, "AdShowActivity#showAd", throwable);
            ShowListener.notifyError(listener, throwable);
        }
        // Runs after success and after a caught failure, because neither catch block returns or
        // rethrows, so a failed call gets both its error log and this elapsed log.
        LogFormat.logElapsed(start, "AdShowActivity#showAd");
    }

    /**
     * Identical in flow to showAd; only the client method and the log tags differ.
     */
    public void showInterstitial(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, ShowCallback showCallback, PrivacyCallback privacyCallback) {
        long start = System.currentTimeMillis();
        try {
            client.showInterstitial(activity, adDataContext, showConfig, showCallback, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            MethodReporter.reportFailure("AdShowActivity#showInterstitial", (System.currentTimeMillis() - start), e);
            CallbackManager.logBridgeError("mcc_AdShowActivityClient", "show exception", e);
            CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
            ShowListener.notifyError(listener, e);
        } catch (Throwable throwable) {
            LogFormat.logElapsedWithError(start, "AdShowActivity#showInterstitial", throwable);
            ShowListener.notifyError(listener, throwable);
        }
        LogFormat.logElapsed(start, "AdShowActivity#showInterstitial");
    }

    /**
     * Drops both references; any later show call fails inside the try as described above.
     */
    public void clear() {
        client = null;
        listener = null;
    }

    /**
     * Handlers read the field only at the moment a failure happens, so a listener set between
     * calls still receives errors.
     */
    public void setListener(ShowListener listener) {
        this.listener = listener;
    }

}
