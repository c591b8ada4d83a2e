/*
 * Opens an app's home page for a package name, first through the home-page kit module and, when
 * that fails and jumping is allowed, by launching the package directly. The synchronous open runs
 * its steps in order and reports one code: SDK not initialised gives 1, a null request 2, an empty
 * package name 3, then 0 on success or 4 on failure, while any throwable gives 99 with its
 * message. The listener overload runs the same path with jumping allowed on a pool thread. It also
 * reports which auth version codes the SDK supports for client tokens.
 */
package com.ixtavio.mobae.ahp.manager;

import android.text.TextUtils;

import com.heytap.msp.opos.sv.ahp.api.AhpModuleManager;
import com.heytap.msp.opos.sv.api.MSPSvSDK;
import com.heytap.msp.opos.sv.interapi.ahp.bean.AppHomePageRequest;
import com.heytap.msp.opos.sv.interapi.ahp.bean.AppHomePageResult;
import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.mobae.ahp.manager.launcher.AhpLauncher;
import com.ixtavio.mobae.ahp.api.params.IOpenAppHomePageListener;
import com.ixtavio.mobae.ahp.api.params.OpenAppHomePageRequest;
import com.ixtavio.mobae.ahp.api.params.OpenAppHomePageResult;
import com.ixtavio.mobae.base.internal.sdk.core.RequestIdGenerator;
import com.ixtavio.mobae.base.internal.sdk.core.SdkContext;
import com.ixtavio.mobae.base.internal.sdk.core.TraceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppHomePageManager implements AppHomePageApi, ClientTokenApi {

    private static volatile AppHomePageManager instance;

    public static AppHomePageManager getInstance() {
        if (instance == null) {
            synchronized (AppHomePageManager.class) {
                if (instance == null) {
                    instance = new AppHomePageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults needJump to true, so a failed kit attempt falls back to launching the package.
     */
    @Override
    public OpenAppHomePageResult openAppHomePage(OpenAppHomePageRequest openAppHomePageRequest) {
        return openAppHomePage(openAppHomePageRequest, true);
    }

    /**
     * costTime holds the start timestamp, not a duration; the elapsed milliseconds are worked out
     * here at log time.
     */
    private void logResult(OpenAppHomePageRequest openAppHomePageRequest, OpenAppHomePageResult result,
                           long costTime) {
        LogTool.debug("AhpManagerImpl", "openAppHomePage openAppHomePageRequest",
                openAppHomePageRequest, "openAppHomePageResult", result,
                "costTime" + (System.currentTimeMillis() - costTime));
    }

    @Override
    public OpenAppHomePageResult openAppHomePage(OpenAppHomePageRequest openAppHomePageRequest,
                                                 boolean needJump) {
        final long costTime = System.currentTimeMillis();
        OpenAppHomePageResult result = new OpenAppHomePageResult();
        // Preset to 99, the same code the catch block assigns for unexpected errors.
        result.setCode(99);
        try {
            //1. 检测初始化
            if (!checkInit(result)) {
                logResult(openAppHomePageRequest, result, costTime);
                return result;
            }
            //2. 检测参数
            if (!validateRequest(openAppHomePageRequest, result)) {
                logResult(openAppHomePageRequest, result, costTime);
                return result;
            }
            //3. 分端
            boolean success = false;
            // The kit is tried first; with needJump false a kit failure goes straight to code 4
            // without any launch attempt.
            if (tryOpenByKit(openAppHomePageRequest, result)) {
                LogTool.info("AhpManagerImpl", "openAppHomePage success By Kit");
                success = true;
            } else if (needJump) {
                success = AhpLauncher.launch(SdkContext.getInstance().getContext(), openAppHomePageRequest.pkgName);
            }
            if (success) {
                result.setCode(0);
                result.setMsg("success");
            } else {
                result.setCode(4);
                result.setMsg("execute failed");
            }
        } catch (Throwable e) {
            LogTool.warn("AhpManagerImpl", "openAppHomePage", e);
            result.setCode(99);
            result.setMsg(e.getMessage());
        }
        // Reached after both success and failure, so every outcome that gets past validation is
        // logged with its elapsed time.
        logResult(openAppHomePageRequest, result, costTime);
        return result;
    }

    /**
     * A null request gives code 2; TextUtils.isEmpty treats both a null and an empty package name
     * as missing, giving code 3.
     */
    private boolean validateRequest(OpenAppHomePageRequest openAppHomePageRequest, OpenAppHomePageResult result) {
        if (openAppHomePageRequest == null) {
            result.setCode(2);
            result.setMsg("openAppHomePageRequest cannot be null");
            return false;
        }
        if (TextUtils.isEmpty(openAppHomePageRequest.pkgName)) {
            result.setCode(3);
            result.setMsg("pkgName cannot be null");
            return false;
        }
        return true;
    }

    @Override
    public void openAppHomePage(final OpenAppHomePageRequest openAppHomePageRequest,
                                final IOpenAppHomePageListener listener) {
        // The result is delivered on the pool thread, not the caller's; with a null listener the
        // open still runs but its result is dropped.
        ThreadPoolTool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OpenAppHomePageResult result = openAppHomePage(openAppHomePageRequest);
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });

    }

    private boolean checkInit(OpenAppHomePageResult result) {
        if (!SdkContext.getInstance().isInit()) {
            result.setCode(1);
            result.setMsg("SDK not init");
            return false;
        }
        return true;
    }

    /**
     * Only a non-null kit result with code 0 counts as success; a null result, any other code or a
     * thrown error all return false, which lets the caller fall back to the launcher.
     */
    private boolean tryOpenByKit(OpenAppHomePageRequest openAppHomePageRequest, OpenAppHomePageResult result) {
        try {
            TraceManager.getInstance().newTrace();
            AppHomePageRequest appHomePageRequest = new AppHomePageRequest();
            appHomePageRequest.setTraceId(openAppHomePageRequest.traceId);
            appHomePageRequest.setAhpToken(openAppHomePageRequest.ahpToken);
            appHomePageRequest.setSdkReqId(openAppHomePageRequest.sdkReqId);
            appHomePageRequest.setPkgName(openAppHomePageRequest.pkgName);
            appHomePageRequest.setClickTraceId(openAppHomePageRequest.clickTraceId);
            // A fresh request id is stored on the caller's result before the kit call, so it is
            // reported even when the kit attempt fails.
            String ahpReqId = RequestIdGenerator.generate();
            appHomePageRequest.setAhpReqId(ahpReqId);
            result.setAhpReqId(ahpReqId);

            AppHomePageResult appHomePageResult = AhpModuleManager.getInstance().executeAppHomePage(
                    SdkContext.getInstance().getContext(), appHomePageRequest);
            LogTool.debug("AhpManagerImpl", "tryOpenAppHomePageByKit appHomePageResult", appHomePageResult);
            if (appHomePageResult != null && appHomePageResult.getCode() == 0) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            LogTool.warn("AhpManagerImpl", "tryOpenAppHomePageByKit", t);
        }
        return false;
    }

    @Override
    public Map<String, JSONObject> getClientTokenSupportInfo() {
        HashMap<String, JSONObject> map = new HashMap<>();
        if (!SdkContext.getInstance().isInit()) {
            LogTool.warn("AhpManagerImpl", "please init first");
            return map;
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("versionCode", MSPSvSDK.getInstance().getSupportAuthVerCodeList(
                        SdkContext.getInstance().getContext()));
                map.put("cm.ahp", object);
            } catch (Throwable t) {
                LogTool.warn("AhpManagerImpl", "getClientTokenSupportInfo", t);
            }
        }
        LogTool.debug("AhpManagerImpl", "getClientTokenSupportInfo", map);
        return map;
    }
}
