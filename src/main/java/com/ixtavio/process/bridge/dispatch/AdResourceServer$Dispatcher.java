/*
 * Forwards bridge calls for the resource service. Only method id 1 exists: it passes one
 * ResourceRequestData to requestResource and packs the returned ResourceResultData into a Bundle.
 * init() registers an instance in DispatcherRegistry under TARGET_CLASS.
 */
package com.ixtavio.process.bridge.dispatch;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.entity.ResourceRequestData;
import com.ixtavio.mobad.core.entity.ResourceResultData;
import com.ixtavio.mobad.core.svc.AdResourceServer;
import com.ixtavio.process.bridge.annotation.IBridgeTargetIdentify;
import com.ixtavio.process.bridge.provider.BundleUtil;
import com.ixtavio.process.bridge.server.ErrorReporter;

public final class AdResourceServer$Dispatcher implements IDispatcher {
  public static final String TARGET_CLASS = "com.ixtavio.mobad.core.svc.AdResourceServer";

  public static void init() {
    DispatcherRegistry.getInstance().register(TARGET_CLASS, new AdResourceServer$Dispatcher());
  }

  @Override
  public Bundle dispatch(Context context, String method, IBridgeTargetIdentify identify, int methodId, Object[] args) {
    switch (methodId)
    {
      case 1:
        // A null request passes the check and is forwarded as null. Any other count or type is
        // reported as 102003.
        if (1 == args.length && (null == args[0] || args[0] instanceof ResourceRequestData)) {
          return BundleUtil.packageBundle(((AdResourceServer)com.ixtavio.mobad.core.svc.AdResourceServer.FACTORY.getInstance(context, (identify))).requestResource((ResourceRequestData)args[0]), ResourceResultData.class);
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
    }
    // Any id other than 1, such as 0 or 2, returns 102002 without an error report.
    return BundleUtil.makeBundle(102002, "methodId:" + methodId);
  }
}
