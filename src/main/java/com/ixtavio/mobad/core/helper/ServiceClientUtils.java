package com.ixtavio.mobad.core.helper;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.process.bridge.client.BaseServiceClient;

public class ServiceClientUtils {

    /**
     * Calls destroyClient on a pool thread so the caller does not wait; a null client is ignored,
     * and any Throwable from destroying is logged instead of propagating.
     */
    public static void destroyClientSafely(final BaseServiceClient client){
        if (client == null) {
            return;
        }
        ThreadPoolTool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    client.destroyClient();
                } catch(Throwable t) {
                    LogTool.warn("mcc_BaseServiceClientUtils", "destroyClient() failed", t);
                }
            }
        });
    }
}
