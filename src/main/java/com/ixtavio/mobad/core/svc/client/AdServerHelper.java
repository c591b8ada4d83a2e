/*
 * Holds one AdServer2 client in a static singleton and forwards ad loading, showing, rendering and
 * event reporting calls to it. Each forward times the call, reports a BridgeException to
 * MethodReporter with the elapsed milliseconds, logs other failures through LogFormat, and
 * rethrows both. init builds the client from the application context and ConfigProvider's bundle
 * and server filter, then attaches a service listener that passes each disconnect on to every
 * registered DisconnectListener. exit clears those listeners, detaches the client and shuts it
 * down on a pool thread, so forwards need a successful init with no exit since.
 */
package com.ixtavio.mobad.core.svc.client;

import support.LogFormat;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.core.callback.AdLoadCallback;
import com.ixtavio.mobad.core.callback.AdShowCallback;
import com.ixtavio.mobad.core.callback.MultiAdLoadCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.mobad.core.helper.CallbackManager;
import com.ixtavio.mobad.core.helper.ConfigProvider;
import com.ixtavio.mobad.core.helper.MethodReporter;
import com.ixtavio.mobad.core.helper.ServiceClientUtils;
import com.ixtavio.mobad.core.svc.AdServer2;
import com.ixtavio.process.bridge.client.BaseServiceClient;
import com.ixtavio.process.bridge.intercept.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;

import java.util.Set;

public class AdServerHelper {
    private static volatile AdServerHelper instance = null;
    /**
     * Registered disconnect listeners; being a set, adding the same listener twice keeps one
     * entry, so it is notified once per disconnect.
     */
    private final Set<DisconnectListener> listeners =
            LogFormat.newSynchronizedSet();
    /**
     * Null before init, after an init that failed to build a client, and after exit; forwards then
     * throw a NullPointerException that takes their Throwable branch.
     */
    private AdServer2 adServer;

    private AdServerHelper() {
    }

    /**
     * Double-checked locking on the class; the volatile instance field lets the unlocked first
     * check see a fully built object.
     */
    public static AdServerHelper getInstance() {
        if (instance == null) {
            synchronized (AdServerHelper.class) {
                if (instance == null) {
                    instance = new AdServerHelper();
                }
            }
        }
        return instance;
    }

    public void exit(){
        LogTool.info("mcc_AdServerClientHelper","exit()");
        // Cleared first, even when no client exists, so listeners registered before exit are not
        // called by any later disconnect.
        this.listeners.clear();
        if (adServer == null){
            return;
        }
        // The client is kept in a final local for the pool task while the field is cleared at
        // once, so calls arriving after exit see null rather than a client in shutdown.
        final AdServer2 server = adServer;
        this.adServer = null;
        // Shutdown runs on a ThreadPool thread, so exit returns without waiting for the remote
        // exit call.
        ThreadPool.execute(new Runnable() {
            public void run() {
                try {
                    server.exit();
                } catch (BridgeException e) {
                    // A bridge failure is logged and also passed to the callback held by
                    // CallbackManager; any other failure is only logged.
                    CallbackManager.logBridgeError("mcc_AdServerClientHelper", "exit() failed", e);
                    CallbackManager.notifyError(e, CallbackManager.getInstance().getCallback());
                    LogTool.error("mcc_AdServerClientHelper","exit() failed",e);
                } catch (Throwable e){
                    LogTool.error("mcc_AdServerClientHelper","exit() failed",e);
                }
                // Both catch blocks swallow the error, so this runs whichever way server.exit ends
                // and the client always reaches destroyClientSafely.
                ServiceClientUtils.destroyClientSafely(server);
            }
        });
    }

    public void init(final Context context) {
        AdServer2 server = null;
        try {
            // Returning here skips the assignment below, so a null context or application context
            // leaves any earlier client in place.
            if (context == null) {
                LogTool.error("mcc_AdServerClientHelper","init() fail: context is null");
                return;
            } else {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    LogTool.error("mcc_AdServerClientHelper","init() fail: getApplicationContext() is null");
                    return;
                } else {
                    Bundle bundle = ConfigProvider.getInstance().getBundle();
                    ServerFilter serverFilter = ConfigProvider.getInstance().getServerFilter();
                    server = new AdServer2(applicationContext, bundle);
                    server.setServerFilter(serverFilter);
                }
            }
        } catch (Throwable e) {
            // A failure before AdServer2 is constructed leaves server null, and that null is still
            // stored below, replacing any earlier client.
            LogTool.error("mcc_AdServerClientHelper","newInstance() fail", e);
        }
        this.adServer = server;
        if (adServer != null) {
            // The listener is attached only when a client exists, and it reads the shared listener
            // set at the moment of each disconnect.
            adServer.setServiceListener(new BaseServiceClient.ServiceListener() {
                @Override
                public void onServiceConnected(ComponentName componentName) {
                    LogTool.debug("mcc_AdServerClientHelper","onServiceConnected() componentName=", componentName);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    LogTool.debug("mcc_AdServerClientHelper","onServiceDisconnected() componentName=", componentName,
                            "mListeners.size()=", listeners.size()
                    );
                    // An exception from one listener is logged and the loop moves on, so the
                    // remaining listeners are still told of the disconnect.
                    for (DisconnectListener listener : listeners) {
                        if (listener != null) {
                            try {
                                listener.onDisconnect();
                            } catch (Exception e) {
                                LogTool.error("mcc_AdServerClientHelper","onServiceDisconnected() listener.onDisconnect() exception", e);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Results reach the MultiAdLoadCallback; this method itself returns once the forwarded call
     * returns or throws.
     */
    public final void loadMultiAd(CoreAdRequest coreAdRequest, MultiAdLoadCallback callback) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            adServer.loadMultiAd(coreAdRequest, callback);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#loadMultiAd", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#loadMultiAd", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#loadMultiAd");
    }

    /**
     * Forwards ad teardown with the same timing and rethrow rules as the other forwards.
     */
    public final void destroyAd(AdDestroyData adBaseData) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.destroyAd(adBaseData);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#destroyAd", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#destroyAd", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#destroyAd");
    }

    /**
     * The IBinder is passed through unchanged together with the data context, template config and
     * show callback.
     */
    public final void showTemplateAd(AdDataContext adDataContext, ShowTemplateConfig showTemplateConfig, IBinder iBinder, AdShowCallback callback) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.showTemplateAd(adDataContext, showTemplateConfig, iBinder, callback);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#showTemplateAd", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#showTemplateAd", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#showTemplateAd");
    }

    /**
     * The RenderData is built inside the try, so a failure while filling it is logged under the
     * same method name as a failed remote call.
     */
    public final void resumeRenderWithId(String rendererName, String renderId) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            RenderData renderData = new RenderData();
            renderData.setRendererName(rendererName);
            renderData.setRenderId(renderId);
            this.adServer.resumeRenderWithId(renderData);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#resumeRenderWithId", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#resumeRenderWithId", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#resumeRenderWithId");
    }

    /**
     * Same RenderData wrapping as resumeRenderWithId, forwarded as a pause.
     */
    public final void pauseRenderWithId(String rendererName, String renderId) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            RenderData renderData = new RenderData();
            renderData.setRendererName(rendererName);
            renderData.setRenderId(renderId);
            this.adServer.pauseRenderWithId(renderData);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#pauseRenderWithId", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#pauseRenderWithId", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#pauseRenderWithId");
    }

    /**
     * Same RenderData wrapping again, forwarded as a destroy of one render.
     */
    public final void destroyRenderWithId(String rendererName, String renderId) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            RenderData renderData = new RenderData();
            renderData.setRendererName(rendererName);
            renderData.setRenderId(renderId);
            this.adServer.destroyRenderWithId(renderData);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#destroyRenderWithId", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#destroyRenderWithId", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#destroyRenderWithId");
    }

    /**
     * Results arrive through the AdLoadCallback; a failure is rethrown here and not passed to the
     * callback.
     */
    public void loadAd(CoreAdRequest coreAdRequest, AdLoadCallback callback) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.loadAd(coreAdRequest, callback);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#loadAd", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#loadAd", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#loadAd");
    }

    /**
     * Event forward: the data context names the ad and the data object carries the event details,
     * both passed through unchanged.
     */
    public void onAdExpose(AdDataContext adDataContext, AdExposeData data) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.onAdExpose(adDataContext, data);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#onAdExpose", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#onAdExpose", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#onAdExpose");
    }

    /**
     * Event forward for hiding feedback, with the same pairing of data context and event data.
     */
    public void hideFeedBack(AdDataContext adDataContext, AdFeedBackData data) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.hideFeedBack(adDataContext, data);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#hideFeedBack", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#hideFeedBack", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#hideFeedBack");
    }

    /**
     * Event forward for clicks, timed and routed like the others.
     */
    public void onAdClick(AdDataContext adDataContext, AdClickData data) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.onAdClick(adDataContext, data);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#onAdClick", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#onAdClick", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#onAdClick");
    }

    /**
     * Event forward for processing updates.
     */
    public void onAdProcess(AdDataContext adDataContext, AdProcessData data) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.onAdProcess(adDataContext, data);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#onAdProcess", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#onAdProcess", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#onAdProcess");
    }

    /**
     * Event forward for close events.
     */
    public void onAdClose(AdDataContext adDataContext, AdCloseData data) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.onAdClose(adDataContext, data);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#onAdClose", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#onAdClose", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#onAdClose");
    }

    /**
     * Event forward for render results.
     */
    public void onAdRender(AdDataContext adDataContext, AdRenderData data) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            this.adServer.onAdRender(adDataContext, data);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#onAdRender", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#onAdRender", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#onAdRender");
    }

    /**
     * Only the renderer name is set, unlike destroyRenderWithId, so the request carries no render
     * id.
     */
    public void destroyWithId(String rendererName) throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            RenderData renderData = new RenderData();
            renderData.setRendererName(rendererName);
            this.adServer.destroyWithId(renderData);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#destroyWithId", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#destroyWithId", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdServer#destroyWithId");
    }

    /**
     * Called from the client's onServiceDisconnected, once for each registered listener per
     * disconnect; an exception thrown here is logged and does not reach the bridge.
     */
    public interface DisconnectListener {
        void onDisconnect();
    }

    /**
     * On success, MethodReporter.reportSuccess receives the elapsed time instead of LogFormat; if
     * reportSuccess throws, the Throwable branch logs and rethrows it and the fetched info is not
     * returned.
     */
    public KitInfo getKitInfo() throws Exception {
        long timeStart = System.currentTimeMillis();
        try {
            KitInfo info = this.adServer.getKitInfo();
            MethodReporter.reportSuccess("AdServer#getKitInfo", System.currentTimeMillis() - timeStart);
            return info;
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdServer#getKitInfo", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdServer#getKitInfo", t);
            throw t;
        }
    }

    /**
     * Null is ignored, so the disconnect loop gets no null entries from here; adding a listener
     * already in the set changes nothing.
     */
    public void addListener(DisconnectListener listener) {
        if (listener == null) {
            return;
        }
        this.listeners.add(listener);
    }

    /**
     * Null, or a listener that is not registered, leaves the set unchanged.
     */
    public void removeListener(DisconnectListener listener) {
        if (listener == null) {
            return;
        }
        this.listeners.remove(listener);
    }
}
