/*
 * Loads a batch of native-advance ads for one code id and reports the outcome through the base
 * class's notifyLoadSuccess and notifyLoadFailed. The constructor resolves and caches a context
 * once, then builds the loader on it. doLoad builds a request and hands a listener to fetchMulti.
 * On success the response is validated, then a task posted through TaskScheduler turns it into
 * data objects with NativeAdvanceAdDataFactory, unless the ad state shows it was destroyed
 * meanwhile. On failure the response's code and message, or defaults, are forwarded.
 */
package com.ixtavio.mobad.core.nativeadvance;

import android.content.Context;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.AdContext;
import com.ixtavio.mobad.ad.nativeadvance.BasePosInfo;
import com.ixtavio.mobad.ad.params.NativeAdvanceParams;
import com.ixtavio.mobad.ads.AdDataValidator;
import com.ixtavio.mobad.ads.AdsLoader;
import com.ixtavio.mobad.adshow.ActivityAdLauncher;
import com.ixtavio.mobad.base.AbstractNativeAdvanceAd;
import com.ixtavio.mobad.core.template.AdDataBridge;
import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.helper.ConfigProvider;
import com.ixtavio.mobad.core.utils.ContextUtils;
import com.ixtavio.mobad.core.helper.CoreAdRequestFactory;
import com.ixtavio.mobad.data.PosData;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.mobad.service.TaskScheduler;

import java.util.List;

public class NativeAdvanceAd extends AbstractNativeAdvanceAd {
    private final String codeId;
    private AdContext adContext;
    /**
     * Cache for the resolved context: filled on the first obtainContext call and reused after
     * that, so it is kept even after destroy, which clears only appContext.
     */
    private Context context;
    private AdsLoader loader;
    private Context appContext;
    private NativeAdvanceParams adParams;
    private AdDataBridge adCallback;

    public NativeAdvanceAd(AdContext adContext2, BasePosInfo basePosInfo, String codeId2, NativeAdvanceParams adParams2, Context context2) {
        super(basePosInfo);
        this.adContext = adContext2;
        this.codeId = codeId2;
        this.adParams = adParams2;
        // Must be set before obtainContext runs, because obtainContext passes appContext to
        // resolveContext as the starting context.
        this.appContext = context2;
        // the resolved context replaces the one passed in
        this.appContext = obtainContext();
        // This second call returns the context cached by the line above rather than resolving
        // again.
        this.loader = new AdsLoader(obtainContext(), codeId2);
        this.adCallback = new ActivityAdLauncher();
    }

    @Override
    public void destroy() {
        super.destroy();
        this.appContext = null;
    }

    /**
     * Lazily resolves from appContext and adContext on the first call and returns the cached value
     * on every later call, even if appContext has changed since.
     */
    private Context obtainContext() {
        Context context2 = this.context;
        if (context2 != null) {
            return context2;
        }
        this.context = ContextUtils.resolveContext(this.appContext, this.adContext);
        return this.context;
    }

    @Override
    public boolean checkPkg(String originPkg) {
        // Always answers false, whatever package name is given.
        return false;
    }

    @Override
    public boolean doLoad(String token, int count) {
        // Delegates with a null channel package list.
        return doLoad(token, count, (List<String>) null);
    }

    @Override
    public boolean doLoad(String token, int count, List<String> channelPkgList) {
        LogTool.info("mcc_AdsNativeAdvanceAd", "doLoad");
        ActivityAdLauncher.init();
        // The same number 41 goes into the request here and into PosData below. The method returns
        // true as soon as the request is handed off; the load result arrives only later through
        // the listener.
        this.loader.fetchMulti(CoreAdRequestFactory.createCoreAdRequest(token, this.codeId, 41, count, this.adContext), new AdsLoader.MultiAdListener() {

            @Override
            public void onSuccess(MultiAdResponse adsList, AdHelper.AdHelperData adHelperData, OnLoadExt adLoadExt) {
                LogTool.debug("mcc_AdsNativeAdvanceAd", "load ad succ ", adsList, adHelperData);
                // A response can arrive but still fail validation; that case is reported with the
                // same -1 code and message used when a failure carries no result data.
                if (!AdDataValidator.isValid(adHelperData)) {
                    LogTool.info("mcc_AdsNativeAdvanceAd", "load ad succ but transform fail");
                    NativeAdvanceAd.this.notifyLoadFailed(-1, "Unknown error. ");
                } else {
                    // Building the data objects and notifying success happen in a posted task, so
                    // the destroyed-state check runs at that moment rather than when the response
                    // arrived.
                    TaskScheduler.post(new Runnable() {

                        @Override
                        public void run() {
                            // state 5 means the ad was destroyed while loading
                            if (NativeAdvanceAd.this.getState() == 5) {
                                LogTool.info("mcc_AdsNativeAdvanceAd", "load ad destroy");
                                return;
                            }
                            PosData posData = new PosData(41, NativeAdvanceAd.this.codeId);
                            NativeAdvanceAd.this.notifyLoadSuccess(NativeAdvanceAdDataFactory.createNativeAdvanceData(NativeAdvanceAd.this.adContext, posData, adHelperData, NativeAdvanceAd.this.adCallback, ConfigProvider.getInstance().getAdConfig()));
                        }
                    });
                }
            }

            @Override
            public void onFailure(ResultData resultData, OnLoadExt adLoadExt) {
                // Defaults used when resultData is null; otherwise the response's own code and
                // message are forwarded unchanged.
                int errCode = -1;
                String errMsg = "Unknown error. ";
                if (resultData != null) {
                    errCode = resultData.code;
                    errMsg = resultData.msg;
                }
                LogTool.debug("mcc_AdsNativeAdvanceAd", "load ad fail ", Integer.valueOf(errCode), errMsg);
                NativeAdvanceAd.this.notifyLoadFailed(errCode, errMsg);
            }
        });
        return true;
    }
}
