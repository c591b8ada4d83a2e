/*
 * Turns a plain Context into a live Activity so that ad pages can be shown through
 * WebExportPresenter. Every public entry point wraps its work in an ActivityConsumer and hands it
 * to launch. When the Context is already an Activity, launch runs the consumer at once. Otherwise
 * the consumer is parked in the static Registry under a fresh key and a transparent activity is
 * started through TransActivityApi. That activity's TransActivityCallback takes the consumer back
 * by the key in onCreate, runs it with the new activity, and finishes the activity once it stops.
 */
package com.ixtavio.mobad.adshow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.sys.display.DisplayTool;
import com.ixtavio.cmn.an.text.TextTool;
import com.ixtavio.cmn.an.thread.ThreadTool;
import com.ixtavio.cmn.an.transactivity.api.TransActivityApi;
import com.ixtavio.cmn.an.transactivity.api.TransActivityListener;
import com.ixtavio.mobad.core.act.WebExportPresenter;
import com.ixtavio.mobad.core.template.AdDataBridge;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.WebVideoInfo;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 			供网页等Activity接入的实现类
 *
 */
public class ActivityAdLauncher implements AdDataBridge {

    // 传递到Activity的回调,需要当前Activity的上下文，需要执行操作
    public interface ActivityConsumer {
        /**
         * Receives the Activity that was passed in or that was just created, and runs the deferred
         * work against it.
         */
        void onActivity(final Activity act);
    }

    // 网页的Activity一启动，就自动将这个转发的Activity销毁
    public static class TransActivityCallback extends TransActivityListener {
        /**
         * Key under which launch parked the consumer in Registry; this instance needs it to find
         * that consumer again.
         */
        private String callbackKey;

        public TransActivityCallback(String callbackKey) {
            this.callbackKey = callbackKey;
        }

        /**
         * Removes the consumer instead of reading it, so the consumer runs once and the Registry
         * entry is freed; if no entry exists for the key, the activity still opens but nothing
         * runs.
         */
        @Override
        public void onCreate(Activity activity, Bundle bundle) {
            super.onCreate(activity, bundle);
            LogTool.info("mcc_WebHandler", "onCreate ");

            // 取出callback对象
            ActivityConsumer callback = Registry.takeCallback(callbackKey);
            if (null != callback) {
                callback.onActivity(activity);
            }
        }

        @Override
        public void onStop(Activity activity) {
            super.onStop(activity);
            // Finishes the transparent activity as soon as it stops, for example when the ad page
            // opened from it covers it, so it does not stay in the back stack.
            activity.finish();
        }
    }

    // 包含一个注册表，在没有上下文的地方，恢复Activity上下文
    public static class Registry {
        /**
         * Shared across threads and across all launch calls; each entry lives only from
         * putCallback until the matching takeCallback.
         */
        private static Map<String, ActivityConsumer> pendingCallbacks = new ConcurrentHashMap<>();

        /**
         * Returns null when the key is empty or has no entry. Any exception is logged and also
         * gives null, so callers only need a null check.
         */
        public static ActivityConsumer takeCallback(String key) {
            ActivityConsumer activityHandler = null;
            try {
                if (!TextUtils.isEmpty(key)) {
                    activityHandler = pendingCallbacks.remove(key);
                    LogTool.info("mcc_WebHandler", "removeInterface size=" + pendingCallbacks.size());
                }
            } catch (Exception e) {
                LogTool.detail("mcc_WebHandler", "", e);
            }
            return activityHandler;
        }

        /**
         * Empty keys and null handlers are dropped without an error; a later takeCallback for that
         * key then returns null.
         */
        public static void putCallback(String key, ActivityConsumer activityHandler) {
            try {
                if (TextTool.isEmpty(key) || activityHandler == null) {
                    return;
                }
                pendingCallbacks.put(key, activityHandler);
                LogTool.info("mcc_WebHandler", "addInterface size=" + pendingCallbacks.size());
            } catch (Exception e) {
                LogTool.detail("mcc_WebHandler", "", e);
            }
        }
    }

    /**
     * The random UUID plus the current time in milliseconds makes each pending consumer key
     * unique, so two launches started at the same moment do not overwrite each other's entry.
     */
    private static String generateKey() {
        return UUID.randomUUID() + "_" + System.currentTimeMillis();
    }

    /**
     * @param context               用来启动Activity的上下文，如果不是Activity对象，会启动一个透明的转发Activity
     * @param action                需要在拿到Activity的时候执行的动作
     */
    private static void launch(Context context, ActivityConsumer action) {
        // A null action returns before any activity is started, so no empty Registry entry or
        // transparent activity is created. If context is an Activity, the action runs on the
        // calling thread. Otherwise it runs later, in the transparent activity's onCreate.
        if (null == action) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            action.onActivity(activity);
        } else {
            // The key is stored before the activity is started, so the entry already exists when
            // onCreate looks it up.
            String callbackKey = generateKey();
            Registry.putCallback(callbackKey, action);
            TransActivityApi.start(context, new TransActivityCallback(callbackKey));
        }
    }


    /**
     * Delegates to showInLandingPage with no PrivacyCallback, which ends in
     * WebExportPresenter.showAppDesc2.
     */
    @Override
    public void destroy(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException {
        showInLandingPage(context, adDataContext, null);
    }

    /**
     * Delegates to showInWebPage with no PrivacyCallback, which ends in
     * WebExportPresenter.showPrivacy2.
     */
    @Override
    public void init(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException {
        showInWebPage(context, adDataContext, null);
    }

    /**
     * Runs on the thread that delivers the Activity; unlike the showIn* methods, it does not go
     * through ThreadTool. The orientation is read from the Activity that was actually obtained.
     */
    @Override
    public void initWithExtras(Context context, AdDataContext adDataContext, Bundle extras) throws BridgeExecuteException, BridgeDispatchException {
        launch(context, new ActivityConsumer() {
            @Override
            public void onActivity(Activity activity) {
                ShowConfig showConfig = new ShowConfig();
                showConfig.setOrientation(DisplayTool.getOrientation(activity));
                showConfig.setExtras(extras);
                WebExportPresenter presenter = new WebExportPresenter(activity);
                presenter.showAdWeb2(activity, adDataContext, showConfig, null);
            }
        });
    }

    /**
     * Delegates to showInVideoPage with no PrivacyCallback, which ends in
     * WebExportPresenter.showPermission2.
     */
    @Override
    public void show(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException {
        showInVideoPage(context, adDataContext, null);
    }

    /**
     * Same as showWebWithVideo with no WebVideoInfo and a preload time of -1.
     */
    @Override
    public void showWithExtras(Context context, AdDataContext adDataContext, Bundle extras) throws BridgeExecuteException, BridgeDispatchException {
        showWebWithVideo(context, adDataContext, extras, null, -1);
    }

    /**
     * Every showIn* method follows the same shape: obtain an Activity, then build the presenter
     * inside a ThreadTool task and call one presenter method, passing opInnerCallback through
     * unchanged.
     */
    public void showInVideoPage(Context context, AdDataContext adDataContext, PrivacyCallback opInnerCallback) throws BridgeExecuteException, BridgeDispatchException {
        launch(context, new ActivityConsumer() {
            @Override
            public void onActivity(Activity activity) {
                // The presenter is constructed inside the task, so its constructor also runs on
                // the thread that ThreadTool picks.
                ThreadTool.execute(new Runnable() {
                    @Override
                    public void run() {
                        WebExportPresenter webExportPresenter = new WebExportPresenter(activity);
                        webExportPresenter.showPermission2(activity, adDataContext, null, opInnerCallback);
                    }
                });

            }
        });
    }

    public void showInLandingPage(Context context, AdDataContext adDataContext, PrivacyCallback opInnerCallback) throws BridgeExecuteException, BridgeDispatchException {
        launch(context, new ActivityConsumer() {
            @Override
            public void onActivity(Activity activity) {
                ThreadTool.execute(new Runnable() {
                    @Override
                    public void run() {
                        WebExportPresenter webExportPresenter = new WebExportPresenter(activity);
                        webExportPresenter.showAppDesc2(activity, adDataContext, null, opInnerCallback);
                    }
                });
            }
        });
    }

    public void showInWebPage(Context context, AdDataContext adDataContext, PrivacyCallback opInnerCallback) throws BridgeExecuteException, BridgeDispatchException {
        launch(context, new ActivityConsumer() {
            @Override
            public void onActivity(Activity activity) {
                ThreadTool.execute(new Runnable() {
                    @Override
                    public void run() {
                        WebExportPresenter webExportPresenter = new WebExportPresenter(activity);
                        webExportPresenter.showPrivacy2(activity, adDataContext, null, opInnerCallback);
                    }
                });
            }
        });

    }

    /**
     * Logs the video info and preload time before launch, so they are recorded even when the
     * Activity arrives later through the transparent activity.
     */
    public void showWebWithVideo(Context context, AdDataContext adDataContext, Bundle extras, WebVideoInfo webVideoInfo, long preLoadMilliSeconds) throws BridgeExecuteException, BridgeDispatchException {
        LogTool.detail("mcc_WebHandler", "show web with Video:", webVideoInfo, preLoadMilliSeconds);

        launch(context, new ActivityConsumer() {
            @Override
            public void onActivity(Activity activity) {
                ShowConfig showConfig = new ShowConfig();
                showConfig.setOrientation(DisplayTool.getOrientation(activity));
                showConfig.setExtras(extras);
                // The preload time is copied into ShowConfig as given, including the -1 that
                // showWithExtras passes.
                showConfig.setPreloadMillis(preLoadMilliSeconds);
                WebExportPresenter presenter = new WebExportPresenter(activity);
                presenter.showWebWithVideo2(activity, adDataContext, showConfig, webVideoInfo);
            }
        });
    }
}
