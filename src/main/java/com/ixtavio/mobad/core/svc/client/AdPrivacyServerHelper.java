/*
 * Wraps one lazily created PrivacyServer and forwards three privacy page requests to it, each
 * passing a ComplianceInfo and a PrivacyCallback through and returning the server's boolean. init
 * must run before any start call: with the field still null the call throws a
 * NullPointerException, which is logged and rethrown. Each forwarding method times the call, sends
 * a BridgeException to MethodReporter, logs every other failure and each success through
 * LogFormat, and rethrows every failure.
 */
package com.ixtavio.mobad.core.svc.client;

import support.LogFormat;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.helper.ConfigProvider;
import com.ixtavio.mobad.core.helper.MethodReporter;
import com.ixtavio.mobad.core.svc.PrivacyServer;
import com.ixtavio.process.bridge.intercept.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;

public class AdPrivacyServerHelper {
    private static volatile AdPrivacyServerHelper instance = null;
    private volatile PrivacyServer privacyServer;

    private AdPrivacyServerHelper() {
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each building
     * one.
     */
    public static AdPrivacyServerHelper getInstance() {
        if (instance == null) {
            synchronized (AdResourceServerHelper.class) {
                if (instance == null) {
                    instance = new AdPrivacyServerHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // Only the first non-null server is kept; if createServer returned null, the next init
        // tries again.
        if(privacyServer == null){
            privacyServer = createServer(context);
        }
    }

    /**
     * Static and touches no singleton state, so it only builds and returns a server; it hands over
     * the application context, which outlives any activity passed in.
     */
    public static PrivacyServer createServer(Context context){
        PrivacyServer server = null;
        try {
            Context applicationContext = context.getApplicationContext();
            Bundle bundle = ConfigProvider.getInstance().getBundle();
            ServerFilter serverFilter = ConfigProvider.getInstance().getServerFilter();
            server = new PrivacyServer(applicationContext, bundle);
            server.setServerFilter(serverFilter);
        } catch (Exception e) {
            // a failed creation leaves the server null
        }
        return server;
    }

    public boolean startPrivacyPermission(ComplianceInfo complianceInfo, PrivacyCallback privacyCallback) throws Exception {
        // Wall-clock start in milliseconds; a failure at 1250 after a start at 1000 is reported as
        // 250 ms.
        long timeStart = System.currentTimeMillis();
        boolean result;
        try {
            result = privacyServer.startPrivacyPermissionWeb(complianceInfo, privacyCallback);
        } catch (BridgeException e){
            // This branch comes before the Throwable one, so a bridge failure is reported only to
            // MethodReporter and is not also written to the LogFormat error log.
            MethodReporter.reportFailure("AdPrivacyServer#startPrivacyPermissionWeb", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t){
            LogFormat.logElapsedWithError(timeStart, "AdPrivacyServer#startPrivacyPermissionWeb", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdPrivacyServer#startPrivacyPermissionWeb");
        return result;
    }

    /**
     * Same timing and error routing as startPrivacyPermission, applied to the app description
     * call.
     */
    public boolean startPrivacyAppDesc(ComplianceInfo complianceInfo, PrivacyCallback privacyCallback) throws Exception {
        long timeStart = System.currentTimeMillis();
        boolean result;
        try {
            result = privacyServer.startPrivacyAppDescWeb(complianceInfo, privacyCallback);
        } catch (BridgeException e){
            MethodReporter.reportFailure("AdPrivacyServer#startPrivacyAppDescWeb", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t){
            LogFormat.logElapsedWithError(timeStart, "AdPrivacyServer#startPrivacyAppDescWeb", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdPrivacyServer#startPrivacyAppDescWeb");
        return result;
    }

    public boolean startPrivacyPolicy(ComplianceInfo complianceInfo, PrivacyCallback privacyCallback) throws Exception {
        long timeStart = System.currentTimeMillis();
        boolean result;
        try {
            result = privacyServer.startPrivacyPolicyWeb(complianceInfo, privacyCallback);
        } catch (BridgeException e){
            MethodReporter.reportFailure("AdPrivacyServer#startPrivacyPolicyWeb", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t){
            LogFormat.logElapsedWithError(timeStart, "AdPrivacyServer#startPrivacyPolicyWeb", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdPrivacyServer#startPrivacyPolicyWeb");
        return result;
    }
}
