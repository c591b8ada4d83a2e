/*
 * Wraps WebExportActivityClient so that web page requests never throw to their caller. Each of the
 * five methods ending in 2 forwards to the client method with the same base name and turns
 * failures into notifications. Only showAdWeb2 also reports bridge failures to MethodReporter and
 * logs elapsed time together with a non-bridge Throwable. The other four log the bridge error,
 * then notify the global CallbackManager callback and the listener; any other Throwable reaches
 * only the listener, with no log of its own. Once a method has finished normally or caught a
 * failure, it logs elapsed time under a WebExportActivity# tag.
 */
package com.ixtavio.mobad.core.act;

import trace.LogFormat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.base.ShowListener;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.WebVideoCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.helper.CallbackManager;
import com.ixtavio.mobad.core.helper.ConfigProvider;
import com.ixtavio.mobad.core.helper.MethodReporter;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public class WebExportPresenter {
    private WebExportActivityClient client;
    /**
     * Stays null unless setListener is called; ShowListener.notifyError always receives the field
     * as it is.
     */
    private ShowListener listener;

    public WebExportPresenter(Context context) {
        // The params and the filter are read from the ConfigProvider singleton once, at
        // construction.
        Bundle delegator = ConfigProvider.getInstance().getServerParams();
        client = new WebExportActivityClient(context, delegator);
        client.setServerFilter(ConfigProvider.getInstance().getServerFilter());
    }

    /**
     * Timing and error handling mirror AdShowPresenter.showAd, including the MethodReporter
     * report.
     */
    public void showAdWeb2(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) {
        long start = System.currentTimeMillis();
        try {
            client.showAdWeb(activity, adDataContext, showConfig, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            // Elapsed time is in milliseconds. For example, start 2000 and a failure at 2030
            // report 30.
            MethodReporter.reportFailure("WebExportActivity#showAdWeb", (System.currentTimeMillis() - start), e);
            CallbackManager.logBridgeError("mcc_WebExportActivityClient", "showAdWeb() fail", e);
            CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
            ShowListener.notifyError(listener, e);
        } catch (Throwable throwable) {
            LogFormat.logElapsedWithError(start, "WebExportActivity#showAdWeb", throwable);
            ShowListener.notifyError(listener, throwable);
        }
        // Reached after success and after either catch, since neither catch rethrows.
        LogFormat.logElapsed(start, "WebExportActivity#showAdWeb");
    }

    /**
     * Unlike showAdWeb2, this method makes no MethodReporter call, and a non-bridge Throwable is
     * not logged.
     */
    public void showPrivacy2(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) {
        long start = System.currentTimeMillis();
        try {
            client.showPrivacy(activity, adDataContext, showConfig, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            CallbackManager.logBridgeError("mcc_WebExportActivityClient", "showPrivacy() fail", e);
            CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
            ShowListener.notifyError(listener, e);
        } catch (Throwable throwable) {
            // The only trace of a non-bridge failure here is what the listener does with it.
            ShowListener.notifyError(listener, throwable);
        }
        // The tag drops the trailing 2, so log entries match the client method's name.
        LogFormat.logElapsed(start, "WebExportActivity#showPrivacy");
    }

    /**
     * Same flow as showPrivacy2, forwarding to showAppDesc, which sends code 5.
     */
    public void showAppDesc2(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) {
        long start = System.currentTimeMillis();
        try {
            client.showAppDesc(activity, adDataContext, showConfig, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            CallbackManager.logBridgeError("mcc_WebExportActivityClient", "showAppDesc() fail", e);
            CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
            ShowListener.notifyError(listener, e);
        } catch (Throwable throwable) {
            ShowListener.notifyError(listener, throwable);
        }
        LogFormat.logElapsed(start, "WebExportActivity#showAppDesc");
    }

    /**
     * Same flow as showPrivacy2, forwarding to showPermission, which sends code 4.
     */
    public void showPermission2(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) {
        long start = System.currentTimeMillis();
        try {
            client.showPermission(activity, adDataContext, showConfig, privacyCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            CallbackManager.logBridgeError("mcc_WebExportActivityClient", "showPermission() fail", e);
            CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
            ShowListener.notifyError(listener, e);
        } catch (Throwable throwable) {
            ShowListener.notifyError(listener, throwable);
        }
        LogFormat.logElapsed(start, "WebExportActivity#showPermission");
    }

    /**
     * Takes a WebVideoCallback instead of a PrivacyCallback. Otherwise it has the same flow as
     * showPrivacy2.
     */
    public void showWebWithVideo2(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, WebVideoCallback webVideoCallback) {
        long start = System.currentTimeMillis();
        try {
            client.showWebWithVideo(activity, adDataContext, showConfig, webVideoCallback);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            CallbackManager.logBridgeError("mcc_WebExportActivityClient", "showWebWithVideo() fail", e);
            CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
            ShowListener.notifyError(listener, e);
        } catch (Throwable throwable) {
            ShowListener.notifyError(listener, throwable);
        }
        LogFormat.logElapsed(start, "WebExportActivity#showWebWithVideo");
    }

}
