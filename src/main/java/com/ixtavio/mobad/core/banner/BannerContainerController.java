/*
 * Renders a banner through a TemplateContainer held in a root FrameLayout. The template's
 * ShowerListener events become AdInteractionListener calls posted on MainExecutor. A
 * FeedBackManager opens the feedback window on request and reports window clicks and closes to
 * AdServerHelper from the ThreadPool. Click feedback types that do not keep the ad also close and
 * destroy the controller. The constructor registers a disconnect listener that destroy removes.
 * render marks the controller as rendering, so a disconnect during that time becomes a show
 * failure.
 */
package com.ixtavio.mobad.core.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.adshow.TemplateListenerWrapper;
import com.ixtavio.mobad.callback.AdInteractionListener;
import com.ixtavio.mobad.common.thread.MainExecutor;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.helper.AppInfoDelegate;
import com.ixtavio.mobad.core.svc.client.AdServerHelper;
import com.ixtavio.mobad.core.template.AdDataBridge;
import com.ixtavio.mobad.core.template.TemplateContainer;
import com.ixtavio.mobad.core.template.TemplateSurfaceView;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.mobad.ui.feedback.FeedBackListener;
import com.ixtavio.mobad.ui.feedback.FeedBackManager;
import com.ixtavio.mobad.ui.feedback.type.FeedBackTypes;

public class BannerContainerController implements BannerController {

    private CoreAdResponse response;
    private String posId;
    private TemplateContainer adViewHost;
    private AdInteractionListener listener;
    /**
     * Wraps showerListener for the template container; released first in destroy.
     */
    private TemplateListenerWrapper containerAdLoader;

    // 根view
    private FrameLayout container;
    /**
     * volatile because template callbacks and posted runnables read it, possibly on threads other
     * than the one calling destroy.
     */
    private volatile boolean destroyed;
    /**
     * Set by render and cleared by destroy. handleShowException reports a failure only while it is
     * true.
     */
    private volatile boolean rendering;
    private AdHelper.AdHelperData adHelperData;
    private FeedBackManager feedBackManager;

    private TemplateSurfaceView.ShowerListener showerListener = new TemplateSurfaceView.ShowerListener() {
        @Override
        public void onRender() {
            LogTool.info("mcc_BannerContainerController", "onRender");
        }

        @Override
        public void onShowFail(final int code, final String msg) {
            // The failure goes to listener.onAdFailed on the main executor. In BannerAd2 that
            // becomes notifyFail.
            LogTool.debug("mcc_BannerContainerController", "onShowFail() code=", code, "msg=", msg);
            MainExecutor.post(new Runnable() {
                @Override
                public void run() {
                    notifyShowFail(listener, code, msg);
                }
            });
        }

        @Override
        public void onShow() {
            LogTool.info("mcc_BannerContainerController", "onShow");
            MainExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read into a local once, so the null check and the call see
                    // the same value.
                    AdInteractionListener listener_adp = listener;
                    if (listener_adp != null) {
                        listener_adp.onAdShow("");
                    }
                }

            });

        }

        @Override
        public void onFeedBack() {
            MainExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // Feedback needs the ad item data and the manager. If either is missing, the
                    // window is not shown.
                    if (adHelperData == null || adHelperData.adItemData == null || feedBackManager == null) {
                        LogTool.warn("mcc_BannerContainerController",
                                "onFeedBack() fail: mAdHelperData, adItemData or mFeedBackManager is null");
                        return;
                    }
                    feedBackManager.setFeedBackData(adHelperData.adItemData.getFeedBackData());
                    feedBackManager.showFeedBack(adViewHost);
                }

            });

        }

        @Override
        public void onClick() {
            LogTool.info("mcc_BannerContainerController", "onClick");
            MainExecutor.post(new Runnable() {
                @Override
                public void run() {
                    AdInteractionListener listener_adp = listener;
                    if (listener_adp != null) {
                        listener_adp.onAdClick(0);
                    }
                }
            });
        }

        @Override
        public void onClose() {
            LogTool.info("mcc_BannerContainerController", "onClose");
            // Checked before posting and again inside the runnable, because destroy may run in
            // between.
            if (destroyed) {
                return;
            }
            MainExecutor.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The host hears the close before this controller destroys itself.
                        // BannerAd2's own close handler may then call destroy again, and that
                        // second call returns at the destroyed check.
                        AdInteractionListener listener_adp = listener;
                        if (listener_adp != null) {
                            listener_adp.onAdClose();
                        }
                        if (!destroyed) {
                            BannerContainerController.this.destroy();
                        }
                    } catch (Exception e) {
                        LogTool.warn("mcc_BannerContainerController", "onClose() listener.onClose or destroy failed", e);
                    }
                }
            });
        }

    };

    /**
     * Order matters: listener and showerListener wrapper exist before the template container is
     * created. The disconnect listener is registered last and stays registered until destroy.
     */
    public BannerContainerController(Context context, String posId, CoreAdResponse response,
        AdHelper.AdHelperData adHelperData,AdDataBridge adRecorder, AdInteractionListener listener) {
        this.posId = posId;
        this.response = response;
        this.adHelperData = adHelperData;
        feedBackManager = new FeedBackManager(context, new FeedBackListener() {

            @Override
            public void onFeedBackWindowClick(final int feedbackType) {
                // 回传feedback
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdDataContext adDataContext = new AdDataContext();
                        adDataContext.setPosId(posId);
                        adDataContext.setAdType(1);
                        // A null response is reported with null ad data instead of failing.
                        adDataContext.setAdData(response == null ? null : response.adData);
                        adDataContext.setAppExtraInfo(AppInfoDelegate.getInstance().buildAppExtraInfo());
                        AdFeedBackData adFeedBackData = new AdFeedBackData(posId, null, null);
                        adFeedBackData.action = 1;
                        adFeedBackData.feedBackType = feedbackType;
                        try {
                            AdServerHelper.getInstance().reportFeedBack(adDataContext, adFeedBackData);
                        } catch (Exception e) {
                            LogTool.warn("mcc_BannerContainerController", "onFeedBackWindowClick() failed", e);
                        }
                    }
                });

                // 如果是点击关闭的反馈，意味着容器内的广告该销毁了
                if (FeedBackTypes.keepsAd(feedbackType)) {
                    // The feedback was reported and the ad stays; no close or destroy follows.
                    return;
                }
                MainExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Skips the close if the controller was destroyed while the post was
                            // pending.
                            if (destroyed) {
                                return;
                            }
                            AdInteractionListener listener_adp = listener;
                            if (listener_adp != null) {
                                listener_adp.onAdClose();
                            }
                            if (!destroyed) {
                                BannerContainerController.this.destroy();
                            }

                        } catch (Exception e) {
                            LogTool.warn("mcc_BannerContainerController", "onFeedBackWindowClick() onClose or destroy failed",
                                e);
                        }
                    }

                });

            }

            @Override
            public void onFeedBackWindowClose(final boolean checked) {
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdDataContext adDataContext = new AdDataContext();
                        adDataContext.setPosId(posId);
                        adDataContext.setAdType(1);
                        adDataContext.setAdData(response == null ? null : response.adData);
                        adDataContext.setAppExtraInfo(AppInfoDelegate.getInstance().buildAppExtraInfo());
                        AdFeedBackData adFeedBackData = new AdFeedBackData(posId, null, null);
                        adFeedBackData.action = 2;
                        adFeedBackData.checked = checked;
                        try {
                            AdServerHelper.getInstance().reportFeedBack(adDataContext, adFeedBackData);
                        } catch (Exception e) {
                            LogTool.warn("mcc_BannerContainerController", "onFeedBackWindowClose() failed", e);
                        }
                    }
                });

            }

        });
        this.listener = listener;
        containerAdLoader = new TemplateListenerWrapper(this.showerListener);
        adViewHost = new TemplateContainer(context, adRecorder, containerAdLoader);
        container = new FrameLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
        container.addView(adViewHost, lp);
        AdServerHelper.getInstance().addDisconnectListener(disconnectListener);
    }

    /**
     * Field initializers run before the constructor body, so this is non-null when the constructor
     * registers it.
     */
    private AdServerHelper.DisconnectListener disconnectListener = new AdServerHelper.DisconnectListener() {
        @Override
        public void onDisconnect() {
            LogTool.debug("mcc_BannerContainerController", "show error disconnect");
            handleShowException();
        }
    };

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void sendLossNotification(int price, String reason, int winner) {
        // 借用接口
    }

    @Override
    public void sendWinNotification(int price) {
        // 借用接口
    }

    /**
     * The bid price is ignored; getEcpm always reads the response.
     */
    @Override
    public void setBidEcpm(int ecpm) {
        // 借用接口
    }

    @Override
    public void render() {
        // No-op after destroy or without a response. rendering is set before rendering starts, so
        // a disconnect during render is reported.
        if (destroyed) {
            LogTool.info("mcc_BannerContainerController", "render but destroy");
            return;
        }
        if (response == null) {
            LogTool.warn("mcc_BannerContainerController", "render but response is null");
            return;
        }
        rendering = true;
        adViewHost.render(posId, response.adData, AppInfoDelegate.getInstance().buildAppExtraInfo());

    }

    @Override
    public void destroy() {
        // Idempotent: only the first call releases the wrapper, clears views, destroys the host
        // and unregisters the disconnect listener.
        if (destroyed) {
            return;
        }
        destroyed = true;
        rendering = false;
        containerAdLoader.release();
        container.removeAllViews();
        if (adViewHost != null) {
            adViewHost.destroy();
            // adViewHost is nulled after destroy, so later render calls stop at the destroyed
            // check before using it.
            adViewHost = null;
        }

        AdServerHelper.getInstance().removeDisconnectListener(disconnectListener);
    }

    @Override
    public int getEcpm() {
        // Without a response, the price and level read as 0, which BannerAd2 returns while
        // bidding.
        if (response == null) {
            return 0;
        }
        return response.ecpm;
    }

    @Override
    public int getEcpmLevel() {
        if (response == null) {
            return 0;
        }
        return response.ecpmLevel;
    }

    private void notifyShowFail(AdInteractionListener listener, int code, String msg) {
        if (listener != null) {
            listener.onAdFailed(code, msg);
        }
    }

    /**
     * Posted to the main executor. It acts only between render and destroy, reporting code -1
     * "render fail" and emptying the root view without destroying the controller.
     */
    private void handleShowException() {
        LogTool.info("mcc_BannerContainerController", "handleShowException()");
        MainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (!rendering) {
                    return;
                }
                notifyShowFail(listener, -1, "render fail");
                container.removeAllViews();
            }

        });
    }

}
