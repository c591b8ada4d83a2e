/*
 * Picks the BannerController implementation for a loaded banner. A template-based
 * BannerContainerController is used under full remote hosting. Otherwise a BannerSdkView is built
 * with its own AdActionHandler, after validating the data and context.
 */
package com.ixtavio.mobad.core.banner;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.AdContext;
import com.ixtavio.mobad.ads.AdDataChecker;
import com.ixtavio.mobad.callback.AdInteractionListener;
import com.ixtavio.mobad.cmn.func.adhandler.AdActionHandler;
import com.ixtavio.mobad.cmn.func.adhandler.UnlockHandler;
import com.ixtavio.mobad.core.delegate.CoreActionDelegate;
import com.ixtavio.mobad.core.delegate.CoreActionListener;
import com.ixtavio.mobad.core.delegate.CoreViewDelegate;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.helper.RemoteHostingChecker;
import com.ixtavio.mobad.core.template.AdDataBridge;
import com.ixtavio.mobad.data.PosData;
import com.ixtavio.mobad.model.utils.AdHelper;

public class BannerAdViewFactory {

    /**
     * Constant view type written into the PosData built for SDK banners.
     */
    private static int getViewType() {
        return 1;
    }

    /**
     * @param response 广告数据
     * @param listener 广告状态监听器
     */
    public static BannerController createBanner2(AdContext adContext, String posId, CoreAdResponse response,
        AdHelper.AdHelperData adHelperData,AdDataBridge adRecorder, AdInteractionListener listener, Bundle customParam) {
        // Rejects only when both the response and the helper data are invalid. One valid input
        // lets creation continue, so either path may receive the other input invalid.
        if (!AdDataChecker.isValid(response) && !AdDataChecker.isValid(adHelperData)) {
            return null;
        }
        if (adContext == null) {
            LogTool.warn("mcc_BannerAdViewFactory", "createBanner() fail: adContext is null");
            return null;
        }
        Context context = adContext.getContext();
        if (context == null) {
            LogTool.warn("mcc_BannerAdViewFactory", "createBanner() fail: context is null");
            return null;
        }
        // Full hosting renders from the response through templates; customParam is not passed on
        // here.
        if(RemoteHostingChecker.isFullHosted()){
            LogTool.info("mcc_BannerAdViewFactory", "createBanner() 远程实现（全托管）");
            return new BannerContainerController(context, posId, response, adHelperData, adRecorder, listener);
        }
        LogTool.info("mcc_BannerAdViewFactory", "createBanner() 远程实现（半托管）");
        // The SDK path needs helper data. Null here makes BannerAd2 report a transform failure.
        if(adHelperData==null){return null;}

        LogTool.info("mcc_BannerAdViewFactory", "banner generate sdk");
        // The same PosData goes to the action handler and the view, so both share the view type
        // and position id.
        PosData posData = new PosData(getViewType(), posId);
        AdActionHandler adShowerAdapter = new AdActionHandler(adContext, posData, new CoreActionDelegate(), new UnlockHandler(context));
        // The action listener is set before the handler is handed to BannerSdkView.
        adShowerAdapter.setActionListener(new CoreActionListener());
        return new BannerSdkView(adContext, posData, adHelperData, adRecorder, listener, customParam,new CoreViewDelegate(),adShowerAdapter);

    }

}
