/*
 * Process-wide holder for the ReportCallback that receives method reports, plus static helpers to
 * pass a BridgeException to a given callback and to log bridge errors.
 */
package com.ixtavio.mobad.core.helper;

import android.text.TextUtils;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.ads.ReportCallback;
import com.ixtavio.process.bridge.provider.BridgeException;

public class CallbackManager {

    private ReportCallback callback;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile CallbackManager instance;

    public static CallbackManager getInstance(){
        if(instance == null){
            synchronized (CallbackManager.class){
                if(instance == null){
                    instance = new CallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * The stored callback is what MethodReporter sends each report to, so it must be set before
     * reports are made.
     */
    public void setCallback(ReportCallback callback){
        this.callback = callback;
    }

    public ReportCallback getCallback(){
        return this.callback;
    }

    public void clearCallback(){
        this.callback = null;
    }

    /**
     * Uses the callback passed in, not the stored one, and silently ignores a null callback.
     */
    public static void notifyError(BridgeException e, ReportCallback callback){
        if(callback == null) {
            return;
        }
        callback.onBridgeException(e);
    }

    public static void logBridgeError(String tag, String errorMsg, BridgeException e){
        // An empty or null tag falls back to a fixed default so the log line still carries a tag.
        if(TextUtils.isEmpty(tag)) {
            tag = "mcc_ExceptionUtils";
        }
        LogTool.info(tag, new Object[]{errorMsg, e});
    }
}
