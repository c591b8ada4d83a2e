/*
 * Same pattern as the ad display client, but aimed at WebExportActivity. Five methods forward the
 * activity, ad data, config and one callback to the inherited call(), told apart by integer codes
 * 1 to 5. Four of them pass a PrivacyCallback, and showWebWithVideo passes a WebVideoCallback
 * instead. The bridge exceptions are rethrown unchanged.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.WebVideoCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.client.BaseActivityClient;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

/**
 * web(落地页、权限页、隐私页、应用介绍页)Activity客户端包装类
 */
public final class WebExportActivityClient extends BaseActivityClient {

    public WebExportActivityClient(Context context, Bundle serverParam) {
        super(context, serverParam);
        // Set after super() returns, so this single action string overwrites any value the parent
        // constructor left in defaultActions.
        defaultActions = new String[]{"com.ixtavio.ads.mob.core.web"};
    }

    @Override
    public String getTargetClass() {
        return "com.ixtavio.mobad.core.act.WebExportActivity";
    }

    public final void showAdWeb(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) throws BridgeExecuteException, BridgeDispatchException {
        // The codes are not in declaration order: showAdWeb 1, showWebWithVideo 2, showPrivacy 3,
        // showPermission 4, showAppDesc 5. Look each code up by its value, not by its position.
        call(activity, "com.ixtavio.mobad.core.act.WebExportActivity", 1, adDataContext, showConfig, privacyCallback);
    }

    public final void showPrivacy(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) throws BridgeExecuteException, BridgeDispatchException {
        call(activity, "com.ixtavio.mobad.core.act.WebExportActivity", 3, adDataContext, showConfig, privacyCallback);
    }

    public final void showAppDesc(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) throws BridgeExecuteException, BridgeDispatchException {
        // Code 5. The showPermission method below uses 4.
        call(activity, "com.ixtavio.mobad.core.act.WebExportActivity", 5, adDataContext, showConfig, privacyCallback);
    }

    public final void showPermission(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, PrivacyCallback privacyCallback) throws BridgeExecuteException, BridgeDispatchException {
        call(activity, "com.ixtavio.mobad.core.act.WebExportActivity", 4, adDataContext, showConfig, privacyCallback);
    }

    public final void showWebWithVideo(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, WebVideoCallback webVideoCallback) throws BridgeExecuteException, BridgeDispatchException {
        // The only method here that passes a WebVideoCallback rather than a PrivacyCallback; the
        // argument count stays the same.
        call(activity, "com.ixtavio.mobad.core.act.WebExportActivity", 2, adDataContext, showConfig, webVideoCallback);
    }

}
