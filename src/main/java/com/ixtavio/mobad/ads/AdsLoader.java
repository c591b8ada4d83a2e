/*
 * Starts single-ad loads, single-ad fetches and multi-ad fetches for one placement id through the
 * AdsModel singleton, each driven by its own RetryTask. An entry point stores its listener and the
 * request in fields and then starts its task. The task's action posts work to the thread pool,
 * which arms the shared timeout timer and calls AdsModel. Each attempt wraps the caller's listener
 * in a one-shot wrapper that reports the outcome to the RetryTask callback, cancels the timer and
 * forwards only the first result it receives. destroy tears down the placement on the AdsModel
 * side and drops the wrappers.
 */
package com.ixtavio.mobad.ads;

import android.content.Context;
import android.os.SystemClock;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.ad.ErrorMessages;
import com.ixtavio.mobad.common.task.RetryTask;
import com.ixtavio.mobad.common.task.TaskSchedulers;
import com.ixtavio.mobad.common.task.TimeoutTimer;
import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.helper.ListenerHelper;
import com.ixtavio.mobad.model.utils.AdHelper;

public class AdsLoader {
    /**
     * Request of the most recent loadData, fetchSingle or fetchMulti call. All three task actions
     * and the timeout lookup in postWithTimeout read this one field, so a newer call replaces the
     * request an older one will use.
     */
    private CoreAdRequest adRequest;
    private Context context;

    /**
     * Placement id handed to AdsModel.destroy.
     */
    private final String posId;
    /**
     * Caller listeners, set by the matching entry point and read by the task action when it runs,
     * not when the entry point is called.
     */
    private AdListener loadListener;
    private AdListener fetchListener;
    private MultiAdListener multiListener;
    /**
     * Latest wrapper built for an attempt. The timeout runnable fails through these two fields,
     * and destroy clears them.
     */
    private AdListener wrappedLoadListener;
    private MultiAdListener wrappedMultiListener;
    /**
     * One timer shared by all three flows: each attempt restarts it, and the first result of any
     * wrapper cancels it.
     */
    private TimeoutTimer timeoutTimer;
    private RetryTask loadDataTask;
    private RetryTask fetchTask;
    private RetryTask multiTask;
    private long startTime;

    /**
     * Single-ad result pair. The extension is null on failures raised locally, such as the
     * null-request case.
     */
    public interface AdListener {
        void onSuccess(CoreAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extension);

        void onFailure(ResultData errorData, OnLoadExt extension);
    }

    public interface MultiAdListener {
        void onSuccess(MultiAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extension);

        void onFailure(ResultData errorData, OnLoadExt errorExtension);
    }

    //加载广告数据
    public void loadData(CoreAdRequest request, AdListener resultListener) {
        if (resultListener == null) {
            LogTool.debug("mcc_AdsLoader", "loadData() failed: resultListener == null");
            return;
        }
        if (request == null) {
            LogTool.debug("mcc_AdsLoader", "loadData() failed: adRequest == null");
            resultListener.onFailure(new ResultData(-1,
                    ErrorMessages.getMessage(-1)), null);
            return;
        }
        // Both fields must be set before start, because the task action reads loadListener and
        // adRequest instead of taking arguments.
        loadListener = resultListener;
        adRequest = request;
        loadDataTask.start();
    }

    //获取数据
    public void fetchSingle(CoreAdRequest request, AdListener resultListener) {
        if (resultListener == null) {
            return;
        }
        if (request == null) {
            LogTool.info("mcc_AdsLoader", "fetch null req");
            resultListener.onFailure(new ResultData(-1,
                    ErrorMessages.getMessage(-1)), null);
            return;
        }
        fetchListener = resultListener;
        adRequest = request;
        fetchTask.start();
    }

    /**
     * Multi-ad counterpart of fetchSingle, using multiTask and AdsModel.fetchMultiAd.
     */
    public void fetchMulti(CoreAdRequest request, MultiAdListener resultListener) {
        if (resultListener == null) {
            return;
        }
        if (request == null) {
            LogTool.info("mcc_AdsLoader", "fetch null req");
            resultListener.onFailure(new ResultData(-1,
                    ErrorMessages.getMessage(-1)), null);
            return;
        }
        multiListener = resultListener;
        adRequest = request;
        multiTask.start();
    }

    /**
     * Action body of loadDataTask: one attempt through AdsModel.fetchAd, with the RetryTask
     * callback tied into the wrapper so the task learns the outcome.
     */
    private void loadSingleWrapped(final CoreAdRequest request, final AdListener adListener, final RetryTask.Callback callback) {
        postWithTimeout(new Runnable() {
            @Override
            public void run() {
                AdsModel.getInstance().fetchAd(request, wrapWithLoadListener(adListener, callback));
            }
        });
    }

    /**
     * Same as loadSingleWrapped, but it calls fetchAdV2, which adds response and Android-version
     * checks.
     */
    private void fetchSingleWrapped(final CoreAdRequest request, final AdListener adListener, final RetryTask.Callback callback) {
        postWithTimeout(new Runnable() {
            @Override
            public void run() {
                AdsModel.getInstance().fetchAdV2(request, wrapWithLoadListener(adListener, callback));
            }
        });
    }

    /**
     * Multi-ad attempt; the wrapper reports to the RetryTask callback the same way as the
     * single-ad paths.
     */
    private void fetchMultiWrapped(final CoreAdRequest adRequest, final MultiAdListener multiAdListener, final RetryTask.Callback callback) {
        postWithTimeout(new Runnable() {
            @Override
            public void run() {
                AdsModel.getInstance().fetchMultiAd(adRequest, wrapWithMultiListener(multiAdListener, callback));
            }
        });
    }


    private void postWithTimeout(final Runnable target) {
        if(target == null){
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        // The timer is armed on the pool thread just before the model call, so the countdown
        // starts only once the pool runs the attempt.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A timeout of zero or less falls back to 30000: getTimeout() of 0 or -5 gives
                // 30000, and 8000 gives 8000. adRequest is read when the pool runs, not when the
                // attempt was posted.
                long timeout = adRequest.getTimeout() > 0 ? adRequest.getTimeout() : 30000;
                LogTool.debug("mcc_AdsLoader", "loadData() timeout=", timeout);
                timeoutTimer.start(timeout);
                target.run();
            }
        });
    }

    /**
     * Builds a fresh wrapper for each attempt and records it in wrappedLoadListener, replacing the
     * previous one. Its volatile destroyed flag lets only the first success or failure through,
     * whichever thread delivers it.
     */
    private AdListener wrapWithLoadListener(final AdListener target, final RetryTask.Callback callback) {
        wrappedLoadListener = new AdListener() {
            private volatile boolean destroyed = false;

            public void markDestroyed() {
                destroyed = true;
            }

            @Override
            public void onSuccess(CoreAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extension) {
                if (destroyed) {
                    LogTool.debug("mcc_AdsLoader", "load succ but end");
                    return;
                }
                // Marking before forwarding drops any later failure or timeout for this attempt.
                // The RetryTask is told first, then the timer is cancelled, then the caller gets
                // the result.
                markDestroyed();
                callback.onSuccess();
                timeoutTimer.cancel();
                target.onSuccess(coreAdResponse, adHelperData, extension);
            }

            @Override
            public void onFailure(ResultData errorData, OnLoadExt extension) {
                // These defaults feed only the log line; the caller receives the original
                // errorData, even when it is null.
                int code = -1;
                String msg = "Unknown error. ";
                if (errorData != null) {
                    code = errorData.code;
                    msg = errorData.msg;
                }
                LogTool.debug("mcc_AdsLoader", "load ad fail", code, msg);
                if (destroyed) {
                    LogTool.debug("mcc_AdsLoader", "load fail but has destroy");
                    return;
                }
                markDestroyed();
                callback.onFail();
                timeoutTimer.cancel();
                target.onFailure(errorData, extension);
            }
        };
        return wrappedLoadListener;
    }

    /**
     * Multi-ad twin of wrapWithLoadListener with the same one-shot rules, recorded in
     * wrappedMultiListener.
     */
    private MultiAdListener wrapWithMultiListener(final MultiAdListener multiAdListener, final RetryTask.Callback callback) {
        wrappedMultiListener =  new MultiAdListener() {
            private volatile boolean destroyed = false;

            public void markDestroyed() {
                destroyed = true;
            }

            @Override
            public void onSuccess(MultiAdResponse multiAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt extension) {
                if (destroyed) {
                    LogTool.debug("mcc_AdsLoader", "load succ but end");
                    return;
                }
                markDestroyed();
                callback.onSuccess();
                timeoutTimer.cancel();
                multiAdListener.onSuccess(multiAdResponse, adHelperData, extension);
            }

            @Override
            public void onFailure(ResultData errorData, OnLoadExt extension) {
                int code = -1;
                String msg = "Unknown error. ";
                if (errorData != null) {
                    code = errorData.code;
                    msg = errorData.msg;
                }
                LogTool.debug("mcc_AdsLoader", "load ad fail", code, msg);
                if (destroyed) {
                    LogTool.debug("mcc_AdsLoader", "load fail but has destroy");
                    return;
                }
                markDestroyed();
                callback.onFail();
                timeoutTimer.cancel();
                multiAdListener.onFailure(errorData, extension);
            }
        };
        return wrappedMultiListener;
    }

    /**
     * After this, a timeout that still fires finds no wrapper to fail through. The listener,
     * request and task fields are left as they are.
     */
    public void destroy() {
        AdsModel.getInstance().destroy(posId);
        timeoutTimer.release();
        timeoutTimer.cancel();
        wrappedLoadListener = null;
        wrappedMultiListener = null;
    }

    /**
     * The timer and the three tasks are built once here. Each task action captures this loader and
     * reads its fields at execution time.
     */
    public AdsLoader(Context context, String posId) {
        this.context = context;
        this.posId = posId;
        // On timeout, failure -1 "load ad timeout" goes to whatever wrappedLoadListener and
        // wrappedMultiListener hold when the timer fires, so a result arriving later is dropped by
        // that wrapper's flag.
        timeoutTimer = new TimeoutTimer(TaskSchedulers.get(), new Runnable() {
            @Override
            public void run() {
                ResultData data = new ResultData(-1, "load ad timeout");
                ListenerHelper.notifyFail(wrappedLoadListener, data, null);
                // Copied to a local so that the null check and the call use the same reference
                // even if destroy clears the field in between.
                MultiAdListener multi = wrappedMultiListener;
                if (multi != null) {
                    multi.onFailure(data, null);
                }
            }
        });
        loadDataTask = new RetryTask(new RetryTask.Action() {
            @Override
            public void execute(RetryTask.Callback callback) {
                loadSingleWrapped(adRequest, loadListener, callback);
            }
        });

        fetchTask = new RetryTask(new RetryTask.Action() {
            @Override
            public void execute(RetryTask.Callback callback) {
                fetchSingleWrapped(adRequest, fetchListener, callback);
            }
        });
        multiTask = new RetryTask(new RetryTask.Action() {
            @Override
            public void execute(RetryTask.Callback callback) {
                fetchMultiWrapped(adRequest, multiListener, callback);
            }
        });
    }


}
