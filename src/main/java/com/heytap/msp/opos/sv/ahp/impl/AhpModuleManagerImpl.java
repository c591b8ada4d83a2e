/*
 * Runs an app-home-page request through a remote kit service and turns every outcome into a result
 * object with a code and a message. The request is validated first and the installed kit version
 * is checked next. Only then is the SDK initialised and a proxy created from a client built over
 * the application context and a bundle filled by KitUtils. Failures, including thrown exceptions,
 * are mapped to their own codes instead of propagating, and both the request and the result are
 * logged.
 */
package com.heytap.msp.opos.sv.ahp.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.exoplayer.upstream.QaNode;

import com.heytap.msp.opos.sv.api.innerapi.KitUtils;
import com.heytap.msp.opos.sv.api.innerapi.MSPSDKManager;
import com.heytap.msp.opos.sv.interapi.ahp.AhpModule$Client;
import com.heytap.msp.opos.sv.interapi.ahp.AhpModule$Interface;
import com.heytap.msp.opos.sv.interapi.ahp.bean.AppHomePageRequest;
import com.heytap.msp.opos.sv.interapi.ahp.bean.AppHomePageResult;
import com.heytap.mspsdk.MspSdk;
import com.heytap.mspsdk.exception.MspSdkException;
import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.process.bridge.provider.BridgeException;

public class AhpModuleManagerImpl implements AhpModuleManager {
    /**
     * Returns an empty string when the request is usable, otherwise a message naming the first
     * problem found; a null request is reported before the package name is read.
     */
    private String checkRequest(AppHomePageRequest request) {
        if (request == null) {
            return "checkAppHomePageRequest() request is null.";
        }
        if (TextUtils.isEmpty(request.getPkgName())) {
            return "checkAppHomePageRequest() pkgName is invalid.";
        }
        return "";
    }

    @Override
    public AppHomePageResult executeAppHomePage(Context context, AppHomePageRequest request) {
        // Every branch of the try and catch blocks below assigns both values, so the result built
        // after them always has a code and a message.
        int resultCode;
        String resultMsg;
        LogTool.d("AhpModuleManagerImpl", "executeAppHomePage() request=", request);
        try {
            Context appContext = context.getApplicationContext();
            String check = checkRequest(request);
            // A non-empty check message stops the call before the kit version is read, so a bad
            // request gets 70000001 even when the kit is also too old.
            if (!TextUtils.isEmpty(check)) {
                resultCode = 70000001;
                resultMsg = "ahp error: " + check;
            } else if (!isKitVersionSupported(appContext)) {
                resultCode = 70001002;
                resultMsg = "ahp error: kit version not supported";
            } else {
                // Initialisation happens only after both checks pass, so a rejected request does
                // not start the SDK from this method.
                MSPSDKManager.getInstance().initIfNeed(appContext);
                Bundle bundle = new Bundle();
                KitUtils.assembleBundle(bundle);
                // The proxy is cast to AhpModule$Interface and forwards the request to the kit;
                // the bundle must be filled by KitUtils.assembleBundle before the client is built
                // from it.
                AppHomePageResult appHomePageResult = ((AhpModule$Interface) MspSdk.apiProxy(new AhpModule$Client(appContext, bundle))).executeAppHomePage(request);
                LogTool.i("AhpModuleManagerImpl", "executeAppHomePage() kit return remoteResult:" + appHomePageResult);
                // A missing remote result becomes code 70001008 rather than a null return;
                // otherwise the kit's own code and message are passed through unchanged.
                if (appHomePageResult == null) {
                    resultCode = 70001008;
                    resultMsg = "70000000 result is null";
                } else {
                    resultCode = appHomePageResult.getCode();
                    resultMsg = appHomePageResult.getMsg();
                }
            }
        } catch (MspSdkException e) {
            // SDK and bridge exceptions get distinct codes, 70001004 and 70001005, and are caught
            // before the Throwable handler, so they are not folded into the generic 70000000.
            LogTool.e("AhpModuleManagerImpl", "executeAppHomePage() fail", e);
            resultCode = 70001004;
            resultMsg = "ahp error: " + e.getMessage();
        } catch (BridgeException e2) {
            LogTool.e("AhpModuleManagerImpl", "executeAppHomePage() fail", e2);
            resultCode = 70001005;
            resultMsg = "ahp error: " + e2.getMessage();
        } catch (Throwable e3) {
            LogTool.e("AhpModuleManagerImpl", "executeAppHomePage() fail", e3);
            resultCode = 70000000;
            resultMsg = QaNode.q_fx_23(e3, new StringBuilder("ahp error: "));
        }
        Object[] objArr = new Object[2];
        objArr[0] = "executeAppHomePage() result=";
        // A new result is built on every path, so callers get a non-null object even when the kit
        // returned null or threw.
        AppHomePageResult result = new AppHomePageResult(resultCode, resultMsg);
        objArr[1] = result;
        LogTool.d("AhpModuleManagerImpl", objArr);
        return result;
    }

    /**
     * Versions are compared as plain integers: a kit reporting 1005999 is rejected, while 1006000
     * or higher passes.
     */
    private boolean isKitVersionSupported(Context context) {
        return KitUtils.getKitVersion(context) >= 1006000;
    }

    @Override
    public String getSDKVerName() {
        return "1.1.0";
    }

    @Override
    public int getSDKVerCode() {
        return 1001000;
    }
}
