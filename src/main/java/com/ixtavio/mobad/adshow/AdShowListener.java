/*
 * Receives ad events as an AdEventListener.AdCallback and passes the relevant ones on to abstract
 * hooks on the UI thread. Show, show-failure and click events are forwarded only while the
 * AdStatus state is 3, marked in the code as showing. Close is forwarded in any state. Every
 * forward goes through runOnUiThread, which drops it once the state is 5. The video-progress and
 * reward callbacks only log here; subclasses override them.
 */
package com.ixtavio.mobad.adshow;

import android.os.RemoteException;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.common.thread.UiThreadTool;
import com.ixtavio.mobad.core.callback.AdEventListener;
import com.ixtavio.mobad.core.callback.ShowInfo;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnClickExt;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnRewardExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.entity.ext.OnVideoPlayExt;
import com.ixtavio.mobad.status.AdStatus;

/**
 * 广告监听器
 *
 */
public abstract class AdShowListener extends AdEventListener.AdCallback {

    /**
     * Shared status object that gates every forward; it is read each time and never changed here.
     */
    protected final AdStatus adState;
    protected final String tag;

    /**
     * Touched only inside the UI-thread runnable in onClick, so the order of reads and writes
     * follows the order of posted clicks.
     */
    private boolean clicked = false;

    public AdShowListener(AdStatus adState, String tag) {
        this.adState = adState;
        this.tag = tag;
    }


    /**
     * Reads ext content before the state check, so the log shows the content even when the event
     * is dropped.
     */
    @Override
    public void onShow(final OnShowExt ext, final ShowInfo info) throws RemoteException {
        LogTool.info(tag, "onShow:"+ext.getContent());

        // 3: 展示中
        if (adState.getState() != 3) {
            LogTool.info(tag, "onShow but not Showing");
            return;
        }
        runOnUiThread(adState, new Runnable() {
            @Override
            public void run() {
                onShowSuccess(info, ext.getContent());
            }
        });
    }

    /**
     * A null ResultData is reported as code -1 with the message "Unknown error. ", both in the log
     * and to onShowFailed.
     */
    @Override
    public void onShowFail(OnShowExt ext, ResultData data) throws RemoteException {
        LogTool.detail(tag, "onShow fail:", (data != null ? data.code : -1), (data != null ? data.message : "Unknown error. "));
        if (adState.getState() != 3) {
            LogTool.info(tag, "onShowFail but not Showing");
            return;
        }
        // Copied into finals so the runnable can capture them after the null checks.
        final int errorCode = data != null ? data.code : -1;
        final String errorMsg = data != null ? data.message : "Unknown error. ";
        runOnUiThread(adState, new Runnable() {
            @Override
            public void run() {
                onShowFailed(errorCode, errorMsg);
            }
        });
    }

    public abstract void onShowSuccess(ShowInfo a, String content);

    public abstract void onShowFailed(final int code, final String msg);

    /**
     * Only clicks that arrive while the state is 3 reach onClickComplete.
     */
    @Override
    public void onClick(OnClickExt ext) throws RemoteException {
        LogTool.info(tag, "onClick");
        if (adState.getState() != 3) {
            LogTool.info(tag, "onClick but not Showing");
            return;
        }
        runOnUiThread(adState, new Runnable() {
            @Override
            public void run() {
                // The hook gets the old value first, so the first click sees false and every later
                // click sees true.
                onClickComplete(clicked);
                clicked = true;
            }
        });
    }

    public abstract void onClickComplete(final boolean alreadyClicked);

    /**
     * Only logs; VideoAdShowListener overrides these progress callbacks to forward them.
     */
    @Override
    public void onProcessComplete(OnVideoPlayExt p0) throws RemoteException {
        LogTool.info(tag, "onProcessComplete");
    }

    @Override
    public void onProcessClose(OnVideoPlayExt ext) throws RemoteException {
        LogTool.info(tag, "onProcessClose:"+ext.getPlayTime());
    }


    @Override
    public void onProcessStart(OnVideoPlayExt p0) throws RemoteException {
        LogTool.info(tag, "onProcessStart");
    }

    @Override
    public void onProcessError(OnVideoPlayExt p0, ResultData data) throws RemoteException {
        LogTool.info(tag, "onProcessError");
    }

    /**
     * Unlike onShow and onClick, there is no state-3 check here, so a close is forwarded in any
     * state except the one runOnUiThread filters out.
     */
    @Override
    public void onClose(OnCloseExt p0) throws RemoteException {
        LogTool.info(tag, "on close");
        runOnUiThread(adState, new Runnable() {
            @Override
            public void run() {
                onCloseAd();
            }
        });
    }

    @Override
    public void onReward(OnRewardExt p0) throws RemoteException {
        LogTool.info(tag, "onReward");
    }

    public abstract void onCloseAd();

    /**
     * 在主线程里运行，广告状态为5时不再运行
     *
     * @param adStatus 广告状态机
     * @param runnable 需要运行的runnable
     */
    public void runOnUiThread(AdStatus adStatus, Runnable runnable) {
        // A null runnable or status is logged and ignored, so no exception reaches the caller.
        if (runnable == null || adStatus == null) {
            LogTool.info(tag, "runOnUIThreadWithAdState but null");
            return;
        }
        // State 5 stops every forward, including onClose, no matter what the event is.
        if (adStatus.getState() == 5) {
            return;
        }
        UiThreadTool.runOnUiThread(runnable);
    }
}
