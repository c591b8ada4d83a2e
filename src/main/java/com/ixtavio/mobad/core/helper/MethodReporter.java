/*
 * Reports the outcome of a named method call as a JSON object to the ReportCallback held by
 * CallbackManager. reportSuccess and reportFailure log the parameters and then build and send the
 * report on a ThreadPoolTool thread, so callers never block or see an exception. The JSON carries
 * version codes, status, name and cost, plus error code, message and a stack trace cut to 1024
 * characters for failures that come with a throwable.
 */
package com.ixtavio.mobad.core.helper;

import android.text.TextUtils;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.mobad.ads.AdsModel;
import com.ixtavio.process.bridge.provider.BridgeException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public class MethodReporter {

    /**
     * A BridgeException contributes its own code; any other throwable is reported with -1.
     */
    private static int getErrorCode(Throwable t) {
        if (t instanceof BridgeException) {
            return ((BridgeException) t).getCode();
        } else {
            return -1;
        }
    }

    private static String getErrorMessage(Throwable t) {
        if (t != null) {
            return t.getLocalizedMessage();
        } else {
            return "";
        }
    }

    private static String getStackTraceString(Throwable t) {
        String stackTrace;
        if (t != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);

            stackTrace = sw.toString();
            // 最多保留1024个字符
            if (!TextUtils.isEmpty(stackTrace)) {
                // Keeps at most the first 1024 characters; for example, a 3000-character trace is
                // cut to characters 0 to 1023.
                stackTrace = stackTrace.substring(0, Math.min(1024, stackTrace.length()));
            }
        } else {
            stackTrace = "";
        }
        return stackTrace;
    }

    /**
     * Runs synchronously on the calling thread and lets exceptions escape, unlike the
     * reportSuccess and reportFailure entry points.
     */
    public static void reportMethod(int methodStatus, String methodName, long methodCost, Throwable t)
            throws Exception {
        buildReport(methodStatus, methodName, methodCost, t);
    }

    private static void reportInner2(final int methodStatus, final String methodName, final long methodCost, final Throwable t) {
        LogTool.debug("mcc_MethodReporter", "report() params:", "methodStatus=", methodStatus, "methodName=", methodName, "methodCost=", methodCost, "t=", t);
        // Any Exception from building or sending the report is caught here and only logged.
        ThreadPoolTool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    reportMethod(methodStatus, methodName, methodCost, t);
                } catch (Exception e) {
                    LogTool.warn("mcc_MethodReporter", "reportInner() failed", e);
                }
            }
        });
    }

    private static void buildReport(int methodStatus, String methodName, long methodCost, Throwable t)
            throws Exception {

        JSONObject obj = new JSONObject();
        // sdkVersionCode comes from the delegate's getDesc, which is 0 when no delegate is
        // registered.
        obj.put("sdkVersionCode", AppInfoDelegate.getInstance().getDesc());
        obj.put("clientSdkVersionCode", 1003000);
        obj.put("serverSdkVersionCode", AdsModel.getInstance().fetchCoreVerCode());

        obj.put("methodStatus", methodStatus);
        obj.put("methodName", methodName);
        obj.put("methodCost", methodCost);

        // Error fields are added only for a non-success status that has a throwable; a failure
        // reported with a null throwable carries just the base fields.
        if (methodStatus != 1) {
            if (t != null) {
                obj.put("errorCode", getErrorCode(t));
                obj.put("errorMsg", getErrorMessage(t));
                obj.put("errorStackTrace", getStackTraceString(t));
            }
        }

        // Needs a callback set on CallbackManager beforehand; without one this line throws, and
        // the pool task catches and logs the exception.
        CallbackManager.getInstance().getCallback().onReport(obj);
    }

    /**
     * Status 1 marks success, the value buildReport uses to skip the error fields.
     */
    public static void reportSuccess(String methodName, long methodCost){
        reportInner2(1, methodName, methodCost, null);
    }

    public static void reportFailure(String methodName, long methodCost, Throwable t){
        reportInner2(0, methodName, methodCost, t);
    }
}
