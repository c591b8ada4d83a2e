/*
 * Delivers bridge calls to a running web export activity. Each of ids 1 to 5 takes an
 * AdDataContext, a ShowConfig and an IBinder, and opens the web, export, privacy, permission or
 * app description page. Every id turns the binder into a PrivacyCallback proxy except id 2, which
 * uses WebExportCallback. Bad arguments are reported and the activity finishes, and unknown ids
 * finish it silently. init() registers the dispatcher with ProcessBridgeActivity.
 */
package com.ixtavio.process.bridge.dispatch;

import android.app.Activity;
import android.os.IBinder;

import com.ixtavio.process.bridge.dispatch.WebExportActivity;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.callback.WebExportCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.server.ErrorReporter;
import com.ixtavio.process.bridge.server.ProcessBridgeActivity;

public final class WebExportActivity$Dispatcher extends BaseActivityDispatcher {
  public static final String TARGET_CLASS = "com.ixtavio.mobad.core.act.WebExportActivity";

  public static void init() {
    ProcessBridgeActivity.registerDispatcher(TARGET_CLASS, new WebExportActivity$Dispatcher());
  }

  @Override
  public void dispatch(Activity activity, String method, int methodId, Object[] args) {
    switch (methodId)
    {
      case 1:
        // The third argument must be a raw binder, not a callback object. A null binder passes the
        // check.
        if (3 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowConfig) && (null == args[2] || args[2] instanceof IBinder)) {
          // Requires the activity to be a WebExportActivity. The cast is unchecked.
          WebExportActivity exportActivity = (WebExportActivity)activity;
          exportActivity.openWebPage((AdDataContext)args[0],(ShowConfig)args[1],PrivacyCallback.Stub.asInterface((IBinder)args[2]));
          return;
        }
        // break drops to the shared error report and finish() after the switch.
        break;
      case 2:
        if (3 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowConfig) && (null == args[2] || args[2] instanceof IBinder)) {
          WebExportActivity exportActivity = (WebExportActivity)activity;
          // The binder is read here as a WebExportCallback, so the caller must pass that
          // interface's binder for id 2.
          exportActivity.openExportPage((AdDataContext)args[0],(ShowConfig)args[1],WebExportCallback.Stub.asInterface((IBinder)args[2]));
          return;
        }
        break;
      case 3:
        if (3 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowConfig) && (null == args[2] || args[2] instanceof IBinder)) {
          WebExportActivity exportActivity = (WebExportActivity)activity;
          exportActivity.openPrivacyPage((AdDataContext)args[0],(ShowConfig)args[1],PrivacyCallback.Stub.asInterface((IBinder)args[2]));
          return;
        }
        break;
      case 4:
        if (3 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowConfig) && (null == args[2] || args[2] instanceof IBinder)) {
          WebExportActivity exportActivity = (WebExportActivity)activity;
          exportActivity.openPermissionPage((AdDataContext)args[0],(ShowConfig)args[1],PrivacyCallback.Stub.asInterface((IBinder)args[2]));
          return;
        }
        break;
      case 5:
        if (3 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowConfig) && (null == args[2] || args[2] instanceof IBinder)) {
          WebExportActivity exportActivity = (WebExportActivity)activity;
          exportActivity.openAppDescPage((AdDataContext)args[0],(ShowConfig)args[1],PrivacyCallback.Stub.asInterface((IBinder)args[2]));
          return;
        }
        break;
      default:
        // unknown method ids close the activity without an error report
        activity.finish();
        return;
    }
    // Reached only for ids 1 to 5 whose arguments failed the count or type check.
    ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
  
    activity.finish();
  }
}
