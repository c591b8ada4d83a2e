/*
 * Wraps the inherited bridge client so callers can request either an ordinary ad display or an
 * interstitial display aimed at AdShowActivity. Both methods pass the caller's activity, ad data,
 * display config and two callbacks to the inherited call(), with an integer code that tells the
 * two requests apart. The checked bridge exceptions go straight through to the caller.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.ShowCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.client.BaseActivityClient;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

/**
 * 广告展示AdShowActivity客户端Activity包装类
 */
public final class AdShowActivityClient extends BaseActivityClient {

    public AdShowActivityClient(Context context, Bundle serverParam) {
        super(context, serverParam);
        // Assigned after super() returns, so this single action string replaces anything the
        // parent constructor put in defaultActions.
        defaultActions = new String[]{"com.ixtavio.ads.mob.core.show"};
    }

    @Override
    public String getTargetClass() {
        // Matches the class name that both show methods pass as the second argument to call().
        return "com.ixtavio.mobad.core.act.AdShowActivity";
    }

    /**
     * 展示广告
     */
    public final void showAd(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, ShowCallback showCallback, PrivacyCallback privacyCallback) throws BridgeExecuteException, BridgeDispatchException {
        // Code 1 selects the ordinary display. showInterstitial sends code 2 with the same
        // arguments in the same order.
        call(activity, "com.ixtavio.mobad.core.act.AdShowActivity", 1, adDataContext, showConfig, showCallback, privacyCallback);
    }

    /**
     * 展示插屏广告
     */
    public final void showInterstitial(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, ShowCallback showCallback, PrivacyCallback privacyCallback) throws BridgeExecuteException, BridgeDispatchException {
        call(activity, "com.ixtavio.mobad.core.act.AdShowActivity", 2, adDataContext, showConfig, showCallback, privacyCallback);
    }

}
