/*
 * Delivers bridge calls to an activity that is already running, rather than returning a Bundle.
 * Ids 1 and 2 pass an AdDataContext, a ShowConfig, an AdActivityListener and a PrivacyCallback to
 * showAd or updateAd. Listener and callback arrive as objects checked with instanceof, not as
 * binders. Bad arguments are reported and the activity finishes. Unknown ids finish it without a
 * report. init() registers the dispatcher with ProcessBridgeActivity.
 */
package com.ixtavio.process.bridge.dispatch;

import android.app.Activity;

import com.ixtavio.process.bridge.dispatch.AdShowActivity;
import com.ixtavio.mobad.core.callback.AdActivityListener;
import com.ixtavio.mobad.core.callback.PrivacyCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.server.ErrorReporter;
import com.ixtavio.process.bridge.server.ProcessBridgeActivity;

public final class AdShowActivity$Dispatcher extends BaseActivityDispatcher {
  public static final String TARGET_CLASS = "com.ixtavio.mobad.core.act.AdShowActivity";

  public static void init() {
    ProcessBridgeActivity.registerDispatcher(TARGET_CLASS, new AdShowActivity$Dispatcher());
  }

  @Override
  public void dispatch(Activity activity, String method, int methodId, Object[] args) {
    switch (methodId)
    {
      case 1:
        if (4 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowConfig) && (null == args[2] || args[2] instanceof AdActivityListener) && (null == args[3] || args[3] instanceof PrivacyCallback)) {
          // The activity must be an AdShowActivity. The cast is unchecked.
          AdShowActivity showActivity = (AdShowActivity)activity;
          showActivity.showAd((AdDataContext)args[0],(ShowConfig)args[1],(AdActivityListener)args[2],(PrivacyCallback)args[3]);
          return;
        }
        // break skips the early return, so a mismatch falls through to the report and finish()
        // below.
        break;
      case 2:
        if (4 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowConfig) && (null == args[2] || args[2] instanceof AdActivityListener) && (null == args[3] || args[3] instanceof PrivacyCallback)) {
          AdShowActivity showActivity = (AdShowActivity)activity;
          showActivity.updateAd((AdDataContext)args[0],(ShowConfig)args[1],(AdActivityListener)args[2],(PrivacyCallback)args[3]);
          return;
        }
        break;
      default:
        // unknown method ids close the activity without an error report
        activity.finish();
        return;
    }
    ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
  
    // finish() runs after reporting, so a call that cannot be delivered never leaves the activity
    // open.
    activity.finish();
  }
}
