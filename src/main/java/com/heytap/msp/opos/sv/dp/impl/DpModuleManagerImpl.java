/*
 * Sends a deep-link request to a remote kit service and always reports the outcome as a new result
 * with a code and a message. The request must carry a non-empty deep-link URL, and the installed
 * kit must meet a minimum version before the SDK is initialised. A proxy is then created over the
 * application context and a bundle filled by KitUtils. Validation failures, a null remote reply
 * and thrown exceptions each map to a separate code in the 10000000 range, so nothing is thrown to
 * the caller.
 */
package com.heytap.msp.opos.sv.dp.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.exoplayer.upstream.QaNode;

import com.heytap.msp.opos.sv.api.innerapi.KitUtils;
import com.heytap.msp.opos.sv.api.innerapi.MSPSDKManager;
import com.heytap.msp.opos.sv.interapi.dp.DpModule$Client;
import com.heytap.msp.opos.sv.interapi.dp.DpModule$Interface;
import com.heytap.msp.opos.sv.interapi.dp.bean.DeepLinkRequest;
import com.heytap.msp.opos.sv.interapi.dp.bean.DeepLinkResult;
import com.heytap.mspsdk.MspSdk;
import com.heytap.mspsdk.exception.MspSdkException;
import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.process.bridge.provider.BridgeException;

public class DpModuleManagerImpl implements DpModuleManager {
    /**
     * An empty return means the request passed; a null request is reported before its URL is
     * inspected.
     */
    private String checkRequest(DeepLinkRequest request) {
        if (request == null) {
            return "checkDeepLinkRequest() request is null.";
        }
        if (TextUtils.isEmpty(request.getDeepLinkUrl())) {
            return "checkDeepLinkRequest() deepLinkUrl is invalid.";
        }
        return "";
    }

    @Override
    public DeepLinkResult executeDeepLink(Context context, DeepLinkRequest request) {
        // Both values are set on every branch of the try and catch blocks that follow, so they are
        // always defined when the result is built.
        int resultCode;
        String resultMsg;
        LogTool.d("DpModuleManagerImpl", "executeDeepLink() request=", request);
        try {
            Context appContext = context.getApplicationContext();
            String check = checkRequest(request);
            // Request validation runs before the version lookup, so an invalid request yields
            // 10000001 regardless of which kit is installed.
            if (!TextUtils.isEmpty(check)) {
                resultCode = 10000001;
                resultMsg = "dp error: " + check;
            } else if (!isKitVersionSupported(appContext)) {
                resultCode = 10001002;
                resultMsg = "dp error: kit version not supported";
            } else {
                // The SDK is initialised only on this path, after both checks have passed.
                MSPSDKManager.getInstance().initIfNeed(appContext);
                Bundle bundle = new Bundle();
                KitUtils.assembleBundle(bundle);
                // The bundle is filled by KitUtils.assembleBundle before the client is created;
                // the proxy, cast to DpModule$Interface, carries the request to the kit.
                DeepLinkResult deepLinkResult = ((DpModule$Interface) MspSdk.apiProxy(new DpModule$Client(appContext, bundle))).executeDeepLink(request);
                LogTool.i("DpModuleManagerImpl", "executeDeeplink() kit return remoteResult:" + deepLinkResult);
                // A null reply from the kit is reported as 10001008; a non-null reply has its code
                // and message copied as they are.
                if (deepLinkResult == null) {
                    resultCode = 10001008;
                    resultMsg = "10000000 result is null";
                } else {
                    resultCode = deepLinkResult.getCode();
                    resultMsg = deepLinkResult.getMsg();
                }
            }
        } catch (MspSdkException e) {
            // The more specific SDK and bridge exceptions are caught first and get 10001004 and
            // 10001005; anything else falls through to the generic 10000000 handler.
            LogTool.e("DpModuleManagerImpl", "executeDeeplink() fail", e);
            resultCode = 10001004;
            resultMsg = "dp error: " + e.getMessage();
        } catch (BridgeException e2) {
            LogTool.e("DpModuleManagerImpl", "executeDeeplink() fail", e2);
            resultCode = 10001005;
            resultMsg = "dp error: " + e2.getMessage();
        } catch (Throwable e3) {
            LogTool.e("DpModuleManagerImpl", "executeDeeplink() fail", e3);
            resultCode = 10000000;
            resultMsg = QaNode.q_fx_23(e3, new StringBuilder("dp error: "));
        }
        Object[] objArr = new Object[2];
        objArr[0] = "executeDeeplink() result=";
        // The returned result is always newly built here, never the kit's own object.
        DeepLinkResult result = new DeepLinkResult(resultCode, resultMsg);
        objArr[1] = result;
        LogTool.d("DpModuleManagerImpl", objArr);
        return result;
    }

    /**
     * Version numbers are compared as integers: 1003999 is rejected, while 1004000 or higher is
     * accepted.
     */
    private boolean isKitVersionSupported(Context context) {
        return KitUtils.getKitVersion(context) >= 1004000;
    }

    @Override
    public String getSDKVerName() {
        return "1.4.0";
    }

    @Override
    public int getSDKVerCode() {
        return 1004000;
    }
}
