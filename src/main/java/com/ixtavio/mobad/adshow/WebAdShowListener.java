/*
 * Forwards web-page show and close events from PrivacyCallback.WebBase to abstract hooks on the UI
 * thread. Neither event is checked against state 3. The only gate is runOnUiThread, which drops
 * events when AdStatus is in state 5 or when an argument is null.
 */
package com.ixtavio.mobad.adshow;

import android.os.RemoteException;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.common.thread.UiThreadTool;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.ShowInfo;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.status.AdStatus;

/**
 * 广告监听器
 *
 */
public abstract class WebAdShowListener extends PrivacyCallback.WebBase {

    /**
     * Read on every event to decide whether it is forwarded; never changed here.
     */
    protected final AdStatus adState;
    protected final String tag;
    private boolean closed = false;

    public WebAdShowListener(AdStatus adState, String tag) {
        this.adState = adState;
        this.tag = tag;
    }


    /**
     * ShowInfo is passed to onWebShown as received, including when it is null.
     */
    @Override
    public void onShow(OnShowExt p0, ShowInfo info) throws RemoteException {
        LogTool.info(tag, "onWebShow");
        runOnUiThread(adState, new Runnable() {
            @Override
            public void run() {
                onWebShown(info);
            }
        });
    }


    public abstract void onWebShown(final ShowInfo info);

    public abstract void onWebClosed();

    /**
     * The close is forwarded in any state other than 5; nothing here stops a repeated close.
     */
    @Override
    public void onClose(OnCloseExt onCloseExt) throws RemoteException {
        LogTool.info(tag, "on web close");
        runOnUiThread(adState, new Runnable() {
            @Override
            public void run() {
                onWebClosed();
            }
        });
    }

    /**
     * 在主线程里运行，广告状态为5时不再运行
     *
     * @param adStatus 广告状态机
     * @param runnable 需要运行的runnable
     */
    public void runOnUiThread(AdStatus adStatus, Runnable runnable) {
        // Null arguments are logged and ignored rather than thrown.
        if (runnable == null || adStatus == null) {
            LogTool.info(tag, "runOnUIThreadWithAdState but null");
            return;
        }
        // State 5 drops both show and close forwards.
        if (adStatus.getState() == 5) {
            return;
        }
        UiThreadTool.runOnUiThread(runnable);
    }
}
