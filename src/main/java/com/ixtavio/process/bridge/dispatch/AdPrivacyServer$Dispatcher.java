/*
 * Routes bridge calls for the privacy service by numeric method id. Ids 1, 2 and 3 call
 * openPrivacy, openPermission and openAppDesc with a ComplianceInfo and a binder turned into a
 * PrivacyCallback proxy. The boolean result is packed into a Bundle. init() registers one instance
 * in DispatcherRegistry under TARGET_CLASS. A wrong argument count or type is reported and
 * returned as 102003, and an unknown id returns 102002 without a report.
 */
package com.ixtavio.process.bridge.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.svc.AdPrivacyServer;
import com.ixtavio.process.bridge.annotation.IBridgeTargetIdentify;
import com.ixtavio.process.bridge.provider.BundleUtil;
import com.ixtavio.process.bridge.server.ErrorReporter;

public final class AdPrivacyServer$Dispatcher implements IDispatcher {
  public static final String TARGET_CLASS = "com.ixtavio.mobad.core.svc.AdPrivacyServer";

  public static void init() {
    DispatcherRegistry.getInstance().register(TARGET_CLASS, new AdPrivacyServer$Dispatcher());
  }

  @Override
  public Bundle dispatch(Context context, String method, IBridgeTargetIdentify identify, int methodId, Object[] args) {
    switch (methodId)
    {
      case 1:
        // args must be non-null because its length is read. Each slot may be null or of the
        // expected type, so a null binder passes the check.
        if (2 == args.length && (null == args[0] || args[0] instanceof ComplianceInfo) && (null == args[1] || args[1] instanceof IBinder)) {
          // The service instance is fetched from FACTORY for this context and identity on every
          // call.
          AdPrivacyServer svc = (AdPrivacyServer) com.ixtavio.mobad.core.svc.AdPrivacyServer.FACTORY.getInstance(context, identify);
          // boolean.class tells packageBundle which result type it is packing.
          return BundleUtil.packageBundle(svc.openPrivacy((ComplianceInfo)args[0],PrivacyCallback.Stub.asInterface((IBinder)args[1])),boolean.class);
        }
        // A mismatch is both sent to ErrorReporter and returned to the caller as a Bundle.
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 2:
        if (2 == args.length && (null == args[0] || args[0] instanceof ComplianceInfo) && (null == args[1] || args[1] instanceof IBinder)) {
          AdPrivacyServer svc = (AdPrivacyServer) com.ixtavio.mobad.core.svc.AdPrivacyServer.FACTORY.getInstance(context, identify);
          return BundleUtil.packageBundle(svc.openPermission((ComplianceInfo)args[0],PrivacyCallback.Stub.asInterface((IBinder)args[1])),boolean.class);
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 3:
        if (2 == args.length && (null == args[0] || args[0] instanceof ComplianceInfo) && (null == args[1] || args[1] instanceof IBinder)) {
          AdPrivacyServer svc = (AdPrivacyServer) com.ixtavio.mobad.core.svc.AdPrivacyServer.FACTORY.getInstance(context, identify);
          return BundleUtil.packageBundle(svc.openAppDesc((ComplianceInfo)args[0],PrivacyCallback.Stub.asInterface((IBinder)args[1])),boolean.class);
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
    }
    // Unknown ids fall out of the switch, and the id goes into the message; for example, id 7
    // gives "methodId:7".
    return BundleUtil.makeBundle(102002, "methodId:" + methodId);
  }
}
