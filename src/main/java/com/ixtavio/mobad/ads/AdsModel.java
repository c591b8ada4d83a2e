/*
 * Process-wide singleton that passes ad requests to the ad service through AdServerHelper and
 * translates its callbacks for AdsLoader listeners. init binds the service and starts a RetryTask.
 * On the thread pool, that task checks whether the ads package and its kit are present and reads
 * kit info to set coreVerCode. fetchAd, fetchAdV2 and fetchMultiAd each wrap the caller's listener
 * in a service stub, validate what comes back and turn service-call exceptions into failure
 * results. Each stub callback checks the extension for a kit update before reaching the listener.
 */
package com.ixtavio.mobad.ads;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.sys.pkg.PackageTool;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.ad.ErrorMessages;
import com.ixtavio.mobad.common.task.RetryTask;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.helper.AppInfoDelegate;
import com.ixtavio.mobad.core.helper.CallbackManager;
import com.ixtavio.mobad.core.helper.KitInfoManager;
import com.ixtavio.mobad.core.listener.AdLoadListener;
import com.ixtavio.mobad.core.listener.MultiAdLoadListener;
import com.ixtavio.mobad.core.svc.client.AdServerHelper;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.process.bridge.provider.BridgeException;

public class AdsModel {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile AdsModel instance;
    /**
     * Application context kept from init and used by the init task's package and kit checks.
     */
    private Context appContext;
    /**
     * Callback captured at init and passed along with bridge errors to
     * CallbackManager.notifyError. It stays null until init gets past its context checks.
     */
    private AdsCallback coreConfig;
    /**
     * -1 means no usable kit version. The init task writes it on a pool thread and
     * fetchCoreVerCode reads it, hence volatile.
     */
    private volatile int coreVerCode = -1;
    /**
     * Created only by init. It stays null before that, so ensureInit does nothing.
     */
    private RetryTask initTask;

    public static AdsModel getInstance() {
        if (instance == null) {
            synchronized (AdsModel.class) {
                if (instance == null) {
                    instance = new AdsModel();
                }
            }
        }
        return instance;
    }

    private void bindService(Context context) {
        AdServerHelper.getInstance().init(context);
    }

    /**
     * The callback is read before the null checks but stored only once both contexts are valid. A
     * null context or a null application context leaves the model with no task and no stored
     * config.
     */
    public void init(Context context) {
        AdsCallback config = CallbackManager.getInstance().getCallback();
        if (context == null) {
            LogTool.warn("mcc_AdsModel", "init() fail: context is null");
            return;
        }
        appContext = context.getApplicationContext();
        if (appContext == null) {
            LogTool.warn("mcc_AdsModel", "init() fail: getApplicationContext() is null");
            return;
        }
        this.coreConfig = config;
        // The service is bound with the caller's context, while the task uses appContext.
        bindService(context);
        initTask = new RetryTask(new RetryTask.Action() {
            @Override
            public void execute(final RetryTask.Callback callback) {
                LogTool.info("mcc_AdsModel", "init");
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A missing ads package, or a kit version of zero or less, still reports
                        // success, with coreVerCode set to -1.
                        if (!PackageTool.isInstalled(appContext, AdsConstants.ADS_PACKAGE_NAME)) {
                            LogTool.info("mcc_AdsModel", "init but ads does not install");
                            coreVerCode = -1;
                            notifySuccess(callback);
                            return;
                        }
                        if (KitInfoManager.getInstance(appContext).getKitVerCode() <= 0) {
                            LogTool.info("mcc_AdsModel", "int but ads does not have kit");
                            coreVerCode = -1;
                            notifySuccess(callback);
                            return;
                        }
                        try {
                            KitInfo kitInfo = AdServerHelper.getInstance().getKitInfo();
                            // Only result code 0 counts: the kit info is cached in KitInfoManager
                            // and its version becomes coreVerCode. A null or non-zero result sets
                            // -1 but still reports success.
                            if (kitInfo != null && kitInfo.getResultCode() == 0) {
                                KitInfoManager.getInstance(appContext).setKitInfo(kitInfo);
                                coreVerCode = kitInfo.getVerCode();
                                LogTool.debug("mcc_AdsModel", "init suc: kitInfo:" + kitInfo + " mCoreVerCode:" + coreVerCode);
                            } else {
                                coreVerCode = -1;
                            }
                            notifySuccess(callback);
                        } catch (BridgeException e) {
                            CallbackManager.notifyError(e, coreConfig);
                            LogTool.warn("mcc_AdsModel", "init() failed", e);
                            notifyFailure(callback);
                        } catch (Throwable e) {
                            LogTool.warn("mcc_AdsModel", "init() failed", e);
                            notifyFailure(callback);
                        }
                    }
                });
            }

            // Both helpers accept a null callback and then do nothing.
            private void notifySuccess(RetryTask.Callback callback) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            private void notifyFailure(RetryTask.Callback callback) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        }, Integer.MAX_VALUE, 120000);
        initTask.start();
    }

    /**
     * Exits the service helper only; the singleton and its fields are kept.
     */
    public void release() {
        AdServerHelper.getInstance().exit();
    }

    /**
     * An empty id, or a placement that AppInfoDelegate does not report as remote-loaded, is
     * ignored. Otherwise the service call runs on the pool, and any exception there is logged, not
     * thrown.
     */
    public void destroy(final String posId) {
        LogTool.info("mcc_AdsModel", "destroy " + posId);
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        if (!AppInfoDelegate.getInstance().isRemoteLoad(posId)) {
            LogTool.info("mcc_AdsModel", "destroy but has downgrade");
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdDestroyData data = new AdDestroyData(posId);
                    AdServerHelper.getInstance().destroyAd(data);
                } catch (BridgeException e) {
                    CallbackManager.logBridgeError("mcc_AdsModel", "destroy but exception " + posId, e);
                    CallbackManager.notifyError(e, coreConfig);
                    LogTool.debug("mcc_AdsModel", "", e);
                } catch (Throwable throwable) {
                    LogTool.debug("mcc_AdsModel", "", throwable);
                }
            }
        });
    }

    /**
     * A null listener is dropped with a log line, and a null request fails at once with -1.
     * Otherwise results arrive later through the stub, while exceptions from loadAd itself become
     * failures on the calling thread.
     */
    public void fetchAd(final CoreAdRequest request, final AdsLoader.AdListener resultListener) {
        if (resultListener == null) {
            LogTool.debug("mcc_AdsModel", "fetchAd() failed: resultListener == null");
            return;
        }
        if (request == null) {
            LogTool.debug("mcc_AdsModel", "fetchAd() failed: adRequest == null");
            resultListener.onFailure(new ResultData(-1,
                    ErrorMessages.getMessage(-1)), null);
            return;
        }


        AdLoadListener.Stub callback = new AdLoadListener.Stub() {
            @Override
            public void onSuccess(CoreAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extension) throws RemoteException {
                try {
                    refreshKitIfUpdated(extension);
                    // A null response becomes failure 10001 "ad data is null" with a null
                    // extension. A non-null one is passed on, but with adHelperData replaced by
                    // null.
                    if (coreAdResponse == null) {
                        LogTool.info("mcc_AdsModel", "load ad suc but null response");
                        resultListener.onFailure(new ResultData(10001, "ad data is null"), null);
                    } else {
                        LogTool.debug("mcc_AdsModel", "response:"+coreAdResponse.requestId, coreAdResponse.status, coreAdResponse.message, coreAdResponse.adCount, coreAdResponse.expireTime
                                , coreAdResponse.source, OnLoadExt.isLoaded(extension));
                        resultListener.onSuccess(coreAdResponse, null, extension);
                    }
                } catch (Exception e) {
                    LogTool.error("mcc_AdsModel", "", e);
                }
            }

            @Override
            public void onFail(ResultData errorData, OnLoadExt extension) throws RemoteException {
                // These defaults are only for the log; the listener gets errorData as received.
                int code = -1;
                String msg = "Unknown error. ";
                if (errorData != null) {
                    code = errorData.code;
                    msg = errorData.msg;
                }
                refreshKitIfUpdated(extension);
                LogTool.debug("mcc_AdsModel", "load ad fail", code, msg, "update:" + OnLoadExt.isLoaded(extension));
                try {
                    resultListener.onFailure(errorData, extension);
                } catch (Exception e) {
                    LogTool.error("mcc_AdsModel", "", e);
                }
            }
        };
        try {
            AdServerHelper.getInstance().loadAd(request, callback);
        } catch (BridgeException e) {
            CallbackManager.logBridgeError("mcc_AdsModel", "load ad fail but exception", e);
            CallbackManager.notifyError(e, coreConfig);
            // A bridge error keeps its own code, so code 3 gives the message "ads load error
            // code:3". Any other throwable gives -1 with the standard message.
            resultListener.onFailure(new ResultData(e.getCode(), "ads load error code:" + e.getCode()), null);
        } catch (Throwable throwable) {
            LogTool.info("mcc_AdsModel", "load ad fail but exception", throwable);
            resultListener.onFailure(new ResultData(-1,
                    ErrorMessages.getMessage(-1)), null);
        }
    }

    /**
     * Same shape as fetchAd, but it keeps adHelperData and validates the response. Its
     * null-request failure uses "load null req" instead of the standard -1 message.
     */
    public void fetchAdV2(final CoreAdRequest request, final AdsLoader.AdListener resultListener) {
        if (resultListener == null) {
            LogTool.warn("mcc_AdsModel", "fetchAdV2() failed: resultListener == null");
            return;
        }
        if (request == null) {
            LogTool.warn("mcc_AdsModel", "fetchAdV2() failed: adRequest == null");
            resultListener.onFailure(new ResultData(-1, "load null req"), null);
            return;
        }
        AdLoadListener.Stub callback = new AdLoadListener.Stub() {
            // Unlike fetchAd, this stub does not catch exceptions thrown by the listener.
            @Override
            public void onSuccess(CoreAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extension) {
                LogTool.debug("mcc_AdsModel", "fetchAdV2() succeeded:", coreAdResponse, adHelperData, extension);
                refreshKitIfUpdated(extension);
                // A result is accepted when the response passes ResponseValidator or helper data
                // is present, and below Android Q (API 29) helper data is required. A valid
                // response with null helper data fails with 10001 on API 28 and succeeds on API
                // 29. An invalid response with helper data succeeds on any level.
                if (ResponseValidator.isValidResponse(coreAdResponse) || adHelperData != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || adHelperData != null) {
                        resultListener.onSuccess(coreAdResponse, adHelperData, extension);
                    } else {
                        LogTool.info("mcc_AdsModel", "load ad suc but invalid response below Android Q");
                        resultListener.onFailure(new ResultData(10001, "ad data is null"), null);
                    }
                } else {
                    LogTool.info("mcc_AdsModel", "load ad suc but invalid response");
                    resultListener.onFailure(new ResultData(10001, "ad data is null"), null);
                }
            }

            @Override
            public void onFail(ResultData errorData, OnLoadExt extension) throws RemoteException {
                refreshKitIfUpdated(extension);
                resultListener.onFailure(errorData, extension);
            }
        };
        try {
            AdServerHelper.getInstance().loadAd(request, callback);
        } catch (BridgeException e) {
            CallbackManager.logBridgeError("mcc_AdsModel", "load ad fail but exception", e);
            CallbackManager.notifyError(e, coreConfig);
            resultListener.onFailure(new ResultData(e.getCode(), "ads load error code:" + e.getCode()), null);
        } catch (Throwable throwable) {
            LogTool.info("mcc_AdsModel", "load ad fail but exception", throwable);
            resultListener.onFailure(new ResultData(-1,
                    ErrorMessages.getMessage(-1)), null);
        }
    }

    /**
     * Multi-ad counterpart of fetchAdV2, using loadMultiAd and MultiAdLoadListener. Here helper
     * data must pass isValidHelperData instead of just being non-null.
     */
    public void fetchMultiAd(CoreAdRequest adRequest, final AdsLoader.MultiAdListener resultListener) {
        if (resultListener == null) {
            LogTool.debug("mcc_AdsModel", "null fetch Ad");
            return;
        }
        if (adRequest == null) {
            LogTool.debug("mcc_AdsModel", "fetch but null req");
            resultListener.onFailure(new ResultData(-1, "load null req"), null);
            return;
        }
        MultiAdLoadListener.Stub callback = new MultiAdLoadListener.Stub() {

            @Override
            public void onSuccess(MultiAdResponse multiAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extension) throws RemoteException {
                OnLoadExt.isLoaded(extension);
                LogTool.debug("mcc_AdsModel", "loadAd multi onSuccess:" + multiAdResponse + "," +adHelperData );
                try {
                    refreshKitIfUpdated(extension);
                    // Same acceptance table as fetchAdV2 with the multi validators: below API 29,
                    // only valid helper data lets a response through.
                    if (ResponseValidator.isValidMultiResponse(multiAdResponse) || ResponseValidator.isValidHelperData(adHelperData)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ResponseValidator.isValidHelperData(adHelperData)) {
                            resultListener.onSuccess(multiAdResponse, adHelperData, extension);
                        } else {
                            LogTool.info("mcc_AdsModel", "load ad suc but invalid response below Android Q");
                            resultListener.onFailure(new ResultData(10001, "ad data is null"), null);
                        }
                    } else {
                        LogTool.info("mcc_AdsModel", "load ad suc but invalid response");
                        resultListener.onFailure(new ResultData(10001, "ad data is null"), null);
                    }
                } catch (Exception e) {
                    LogTool.error("mcc_AdsModel", "load multi", e);
                }
            }

            @Override
            public void onFail(ResultData errorData, OnLoadExt extension) throws RemoteException {
                int code = -1;
                String msg = "Unknown error. ";
                if (errorData != null) {
                    code = errorData.code;
                    msg = errorData.msg;
                }
                // Used only in the log line below.
                boolean isUpdate = OnLoadExt.isLoaded(extension);
                LogTool.debug("mcc_AdsModel", "load ad fail", code, msg, "update:" + isUpdate);
                try {
                    refreshKitIfUpdated(extension);
                    resultListener.onFailure(errorData, extension);
                } catch (Exception e) {
                    LogTool.error("mcc_AdsModel", "", e);
                }
            }
        };
        try {
            AdServerHelper.getInstance().loadMultiAd(adRequest, callback);
            // Logged only when loadMultiAd returns without throwing.
            LogTool.info("mcc_AdsModel", "do load multi");
        } catch (BridgeException e) {
            CallbackManager.logBridgeError("mcc_AdsModel", "load ad fail but exception", e);
            CallbackManager.notifyError(e, coreConfig);
            resultListener.onFailure(new ResultData(e.getCode(), "ads load error code:" + e.getCode()), null);
        } catch (Throwable throwable) {
            LogTool.info("mcc_AdsModel", "load ad fail but exception", throwable);
            resultListener.onFailure(new ResultData(-1,
                    ErrorMessages.getMessage(-1)), null);
        }
    }

    /**
     * A kit update reported through the extension reaches AppInfoDelegate whether the load
     * succeeded or failed.
     */
    private void refreshKitIfUpdated(OnLoadExt extension) {
        if (OnLoadExt.isLoaded(extension)) {
            AppInfoDelegate.getInstance().onKitUpdated();
        }
    }

    private AdsModel() {
    }

    /**
     * Returns the current value without waiting. ensureInit may start the init task, but its
     * result lands later on a pool thread, so an early call can read -1. Before init it always
     * returns the initial -1.
     */
    public int fetchCoreVerCode() {
        ensureInit();
        return coreVerCode;
    }

    // 触发初始化任务
    private void ensureInit() {
        // Does nothing until init has created the task.
        if (initTask != null) {
            initTask.start();
        }
    }

}
