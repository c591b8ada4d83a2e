/*
 * Loads one banner for a position through an AdsLoader, turns the response into a BannerController
 * via BannerAdViewFactory, and hosts that controller's view in the FrameLayout that getAdView
 * returns. On a successful load, a runnable posted through MainThreadHelper swaps in the new
 * controller. SDK-rendered controllers (BannerSdkView) keep the previous one alive as
 * oldController until the new ad reports a show. Other controllers destroy the previous one at
 * once. The shared listener field is handed to every controller it creates and forwards fail,
 * click, show and close events to BaseAd's notify methods.
 */
package com.ixtavio.mobad.core.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.heytap.nearx.tangramconfig.bean.QaCore_2;
import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.AdContext;
import com.ixtavio.mobad.ad.api.AdListener;
import com.ixtavio.mobad.ad.stat.LoadStatistics;
import com.ixtavio.mobad.ads.AdsLoader;
import com.ixtavio.mobad.adshow.ActivityAdLauncher;
import com.ixtavio.mobad.base.BaseAd;
import com.ixtavio.mobad.callback.AdInteractionListener;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.helper.ConfigProvider;
import com.ixtavio.mobad.core.helper.ContextHelper;
import com.ixtavio.mobad.core.helper.CoreAdRequestFactory;
import com.ixtavio.mobad.core.template.AdDataBridge;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.mobad.service.MainThreadHelper;

/**
 * Banner广告对象
 */
public class BannerAd2 extends BaseAd {

    private Activity activity;
    /**
     * Lazily filled cache for getContext. The constructor assigns it before building the loader
     * and container, which both need a context.
     */
    private Context context;

    private AdContext adContext;
    private final String posId;

    /**
     * Previous SDK banner kept alive during a swap. It is destroyed when the new ad fires
     * onAdShow, when another swap happens, or in destroyAd.
     */
    private BannerController oldController;
    /**
     * Controller whose view is currently in container. It is null before the first successful
     * load, after a non-SDK close, and after destroyAd.
     */
    private BannerController controller;

    /**
     * Replaced by a fresh FrameLayout on every successful load, so getAdView returns whichever
     * instance is current at call time.
     */
    private FrameLayout container;

    private AdsLoader adLoader;

    /**
     * True from an SDK controller swap until the next onAdShow, which then destroys oldController
     * and resets it.
     */
    private boolean carousel = false;

    private int loadAttempt;

    private LoadStatistics adInfo;
    private AdDataBridge adRecorder;


    /**
     * Single listener instance passed to every controller this ad creates, so events from
     * whichever controller is active arrive here.
     */
    private AdInteractionListener listener  = new AdInteractionListener() {
        @Override
        public void onAdFailed(int code, String msg) {
            notifyFail(code, msg);
        }

        @Override
        public void onVisibilityChange(boolean visible) {
            QaCore_2.q_fx_37("onVisibilityChange = ", visible, "mcc_BannerListenerWrapper");
        }

        @Override
        public void onAdClose() {
            // Close is reported first and guarded, so a throwing host callback cannot skip the
            // view cleanup posted below.
            try {
                notifyAdClose();
            } catch (Exception e) {
                LogTool.warn("mcc_BannerListenerWrapper", "onAdClose() failed", e);
            }
            // Cleanup touches views and controller fields, so it runs on the main thread after the
            // notification.
            MainThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Non-SDK controller: views removed and controller destroyed, so a later
                        // getEcpm falls back to the base value.
                        if (controller != null && !isSdkBanner(controller)) {
                            // 本地独占实例：onClose时移除所有view和销毁controller
                            container.removeAllViews();
                            controller.destroy();
                            controller = null;
                        }

                        // 半托管模式下：onClose时只移除view，保留controller
                        if(controller != null && isSdkBanner(controller)) {
                            LogTool.info("mcc_BannerListenerWrapper", "onClose() half remote mode: only remove views, keep controller alive");
                            // 只移除view，不销毁controller
                            container.removeAllViews();
                            // This branch only logs; the old controller is released in onAdShow.
                            if (carousel && oldController != null) {
                                // 轮播场景：旧controller在新广告展示后才销毁
                                LogTool.info("mcc_BannerListenerWrapper", "onClose() carousel scenario: will destroy old controller after new ad shown");
                            }
                        }
                    } catch (Exception e) {
                        LogTool.warn("mcc_BannerListenerWrapper", "onClose() remove view or destroy controller failed", e);
                    }

                }
            });
        }

        @Override
        public void onAdClick(long time) {
            notifyAdClick();
        }

        @Override
        public void onAdShow(String info) {
            notifyAdShow();
            // Completes a carousel swap: the new ad is visible, so the held previous controller
            // can go.
            if (carousel && oldController != null) {
                LogTool.info("mcc_BannerListenerWrapper", "onAdShow() carousel scenario: new ad shown, destroy old controller");
                destroyOldController();
                carousel = false; // 重置轮播状态
            }
        }
    };


    /**
     * adRecorder is created once here and passed to every controller built in doLoad.
     */
    public BannerAd2(Activity activity, AdContext adContext, AdListener adListener, String posId, LoadStatistics adInfo) {
        super(adListener);
        this.activity = activity;
        this.adContext = adContext;
        this.posId = posId;
        this.adInfo = adInfo;
        this.context = getContext();
        this.adLoader = new AdsLoader(getContext(), posId);
        this.adRecorder =  new ActivityAdLauncher();
        this.container = new FrameLayout(getContext());
    }

    /**
     * Resolves from activity and adContext once and caches the result; a null result is retried on
     * the next call.
     */
    private Context getContext(){
        if(this.context!=null){
            return  this.context;
        }
        this.context =  ContextHelper.resolve(this.activity, this.adContext);
        return  this.context;
    }


    @Override
    public int getEcpm() {
        // While bidding with a controller present, the price comes from the controller. For
        // example, BannerContainerController returns response.ecpm, or 0 with no response.
        // Otherwise BaseAd's value is used.
        if (isBidding() && this.controller != null) {
            return this.controller.getEcpm();
        }
        return super.getEcpm();
    }

    @Override
    public int getEcpmLevel() {
        if (isBidding() && this.controller != null) {
            return this.controller.getEcpmLevel();
        }
        return super.getEcpmLevel();
    }

    @Override
    public View getAdView() {
        return container;
    }

    @Override
    public void sendLossNotification(int price, int reason) {
    }


    @Override
    public void destroyAd() {
        // Returns at once when getState() is 5, the same value the load callback checks before
        // installing a controller.
        if (getState() == 5) {
            return;
        }
        super.destroyAd();
        adLoader.destroy();
        // Views and controllers are torn down on the main thread. oldController is included so a
        // pending carousel swap does not keep the previous banner alive.
        MainThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if(container != null) {
                    container.removeAllViews();
                }
                if (controller != null) {
                    controller.destroy();
                    controller = null;
                }
                destroyOldController();
            }
        });
    }

    @Override
    public void setBidEcpm(int ecpm) {
        // A bid set before any load has produced a controller is dropped.
        if (this.controller != null) {
            this.controller.setBidEcpm(ecpm);
        }
    }

    @Override
    public boolean doLoad(String loadParam, int loadType) {
        LogTool.info("mcc_AdsBannerAd", "doLoad");
        // Returns true once the request is issued. The outcome arrives later through
        // notifyLoadSuccess or notifyFail.
        loadAttempt = 0;
        adInfo.onLoadStart();

        CoreAdRequest request = CoreAdRequestFactory.createCoreAdRequest(loadParam, posId, 1, loadType, adContext);

        adLoader.fetchSingle(request, new AdsLoader.AdListener2() {
            @Override
            public void onLoadSuccess(CoreAdResponse response, AdHelper.AdHelperData data, OnLoadExt ext) {
                LogTool.debug("mcc_AdsBannerAd", "load ad succ ", response, data);
                // Null when the factory rejects the data or context. That case is reported as
                // "Unknown error. " below.
                final BannerController controller = BannerAdViewFactory.createBanner2(adContext, posId, response, data, adRecorder, listener, ConfigProvider.getInstance().getCustomParams());
                if (controller != null) {
                    MainThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checked after the hop to the main thread, because destroyAd may
                            // have run while the post was pending.
                            if (BannerAd2.this.getState() == 5) {
                                LogTool.info("mcc_AdsBannerAd", "load ad destroy");
                                return;
                            }
                            View view = controller.getView();
                            // Fails only when the controller yields no view; the previous
                            // controller then stays in place.
                            if (replaceContainer(controller, view)) {
                                // Example: SDK controller A is showing and SDK B arrives. Any
                                // older held controller is destroyed, A becomes oldController and
                                // carousel is set, and A is destroyed when B fires onAdShow. If B
                                // is not an SDK controller, A is destroyed immediately.
                                if (isSdkBanner(controller) && BannerAd2.this.controller != null && BannerAd2.this.controller != controller) {
                                    destroyOldController();
                                    oldController = BannerAd2.this.controller;
                                    carousel = true;
                                } else if (BannerAd2.this.controller != null && BannerAd2.this.controller != controller) {
                                    BannerAd2.this.controller.destroy();
                                }
                                // The swap state is set before render, so an onAdShow fired from
                                // render already sees oldController and carousel.
                                BannerAd2.this.controller = controller;
                                controller.render();
                                notifyLoadSuccess();
                            } else {
                                LogTool.info("mcc_AdsBannerAd", "load ad succ but show fail");
                                notifyFail(-1, "render but null view");
                            }
                        }
                    });
                } else {
                    LogTool.info("mcc_AdsBannerAd", "load ad succ but transform fail");
                    notifyFail(-1, "Unknown error. ");
                }
            }

            @Override
            public void onLoadFail(ResultData resultData, OnLoadExt ext) {
                // A null resultData is reported as code -1 with a generic message.
                int code = -1;
                String msg = "Unknown error. ";
                if (resultData != null) {
                    code = resultData.code;
                    msg = resultData.msg;
                }
                LogTool.debug("mcc_AdsBannerAd", "load ad fail ", code, msg);
                notifyFail(code, msg);
            }
        });
        return true;
    }

    @Override
    public boolean doLoadByToken(String token) {
        // Token-based loading is not supported here; the caller always gets false.
        return false;
    }

    /**
     * 判断是否为sdk本身的控制器实例
     */
    private boolean isSdkBanner(BannerController controller) {
        // Null counts as not SDK, so the controller field can be passed without a separate check.
        if (controller == null) {
            return false;
        }
        return controller instanceof BannerSdkView;
    }

    /**
     * 用新的根布局承载广告view
     */
    private boolean replaceContainer(BannerController controller, View view) {
        // Returns false only for a null view or controller, leaving container untouched. On
        // success, the old container is detached from its parent and emptied, and a new
        // FrameLayout filling the host with MATCH_PARENT becomes container. The new one is not
        // attached to any parent here.
        if (view == null || controller == null) {
            return false;
        }
        if (container != null) {
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(container);
            }
            container.removeAllViews();
        }
        FrameLayout containerAdv = new FrameLayout(getContext());
        containerAdv.addView(view, new FrameLayout.LayoutParams(-1, -1));

        this.container = containerAdv;
        return true;
    }

    /**
     * 销毁旧的controller
     */
    private void destroyOldController() {
        // The field is cleared only after destroy returns normally. If destroy throws, the
        // reference stays set and the next call tries again.
        if (oldController != null) {
            try {
                LogTool.info("mcc_AdsBannerAd", "destroyOldControllerIfNeed() destroying old controller: " + oldController);
                oldController.destroy();
                oldController = null;
            } catch (Exception e) {
                LogTool.warn("mcc_AdsBannerAd", "destroyOldControllerIfNeed() failed", e);
            }
        }
    }
}
