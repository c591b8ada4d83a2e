/*
 * Holds one ResourceServer built from the application context and ConfigProvider's bundle and
 * server filter, and forwards resource lookups to it with timing and error routing. init must
 * succeed before getResourceUri is called, and exit detaches the current server before handing it
 * to ServiceClientUtils for destruction.
 */
package com.ixtavio.mobad.core.svc.client;

import support.LogFormat;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.core.entity.ResourceRequestData;
import com.ixtavio.mobad.core.entity.ResourceResultData;
import com.ixtavio.mobad.core.helper.ConfigProvider;
import com.ixtavio.mobad.core.helper.MethodReporter;
import com.ixtavio.mobad.core.helper.ServiceClientUtils;
import com.ixtavio.mobad.core.svc.ResourceServer;
import com.ixtavio.process.bridge.intercept.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;

public class AdResourceServerHelper {
    private static volatile AdResourceServerHelper instance = null;
    private ResourceServer resourceServer;

    private AdResourceServerHelper() {
    }

    public static AdResourceServerHelper getInstance() {
        if (instance == null) {
            synchronized (AdResourceServerHelper.class) {
                if (instance == null) {
                    instance = new AdResourceServerHelper();
                }
            }
        }
        return instance;
    }
    public void exit(){
        LogTool.info("mcc_AdResourceServerClientHelper","exit()");
        if (resourceServer == null) {
            return;
        }
        // The field is cleared before destruction, so calls made after exit find null instead of a
        // server that is being torn down.
        final ResourceServer server = resourceServer;
        this.resourceServer = null;
        ServiceClientUtils.destroyClientSafely(server);
    }

    public void init(Context context){
        // Assigns on every call, so a createServer result of null replaces whatever server was
        // held before.
        resourceServer = createServer(context);
    }

    private static ResourceServer createServer(Context context){
        ResourceServer server = null;
        try {
            Context applicationContext = context.getApplicationContext();
            Bundle bundle = ConfigProvider.getInstance().getBundle();
            ServerFilter serverFilter = ConfigProvider.getInstance().getServerFilter();
            server = new ResourceServer(applicationContext,bundle);
            server.setServerFilter(serverFilter);
        } catch (Exception e) {
            // a failed creation leaves the server null
        }
        return server;
    }

    /**
     * 获取对应的资源文件
     */
    public ResourceResultData getResourceUri(ResourceRequestData requestData) throws Exception {
        // Start time for elapsed milliseconds; a BridgeException goes to MethodReporter with the
        // measured duration, any other failure is logged with it, and both are rethrown to the
        // caller.
        long timeStart = System.currentTimeMillis();
        ResourceResultData resultData;
        try {
            resultData = resourceServer.getResourceUri(requestData);
        } catch (BridgeException e) {
            MethodReporter.reportFailure("AdResourceServer#getResourceUri", System.currentTimeMillis() - timeStart, e);
            throw e;
        } catch (Throwable t) {
            LogFormat.logElapsedWithError(timeStart, "AdResourceServer#getResourceUri", t);
            throw t;
        }
        LogFormat.logElapsed(timeStart, "AdResourceServer#getResourceUri");
        return resultData;
    }
}
