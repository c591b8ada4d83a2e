/*
 * Maps numeric method ids to calls on the ad service instance that FACTORY returns for the
 * caller's context and identity. Id 1 returns KitInfo in a Bundle. Ids 2 and 10 load ads, 3 and 4
 * destroy and release, 5 shows, 6 to 9 control rendering, and 11 to 16 report ad events. Apart
 * from id 1, each call returns code 0 with an empty message once the service method returns; load
 * and show results go back through the callback binders. init() registers one instance in
 * DispatcherRegistry under TARGET_CLASS. Argument mismatches are reported and returned as 102003,
 * and unknown ids as 102002.
 */
package com.ixtavio.process.bridge.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtavio.mobad.core.callback.AdLoadCallback;
import com.ixtavio.mobad.core.callback.AdShowCallback;
import com.ixtavio.mobad.core.callback.MultiAdLoadCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.mobad.core.svc.AdServer;
import com.ixtavio.process.bridge.annotation.IBridgeTargetIdentify;
import com.ixtavio.process.bridge.provider.BundleUtil;
import com.ixtavio.process.bridge.server.ErrorReporter;

public final class AdServer$Dispatcher implements IDispatcher {
  public static final String TARGET_CLASS = "com.ixtavio.mobad.core.svc.AdServer";

  public static void init() {
    DispatcherRegistry.getInstance().register(TARGET_CLASS, new AdServer$Dispatcher());
  }

  @Override
  public Bundle dispatch(Context context, String method, IBridgeTargetIdentify identify, int methodId, Object[] args) {
    switch (methodId)
    {
      // Id 1 never reads args, so any argument array is accepted here, including null.
      case 1:
        return BundleUtil.packageBundle(((AdServer)AdServer.FACTORY.getInstance(context, (identify))).getKitInfo(), KitInfo.class);
      case 2:
        // The second argument arrives as an IBinder and is turned into an AdLoadCallback proxy. A
        // null binder passes the check.
        if (2 == args.length && (null == args[0] || args[0] instanceof CoreAdRequest) && (null == args[1] || args[1] instanceof IBinder)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).loadAd((CoreAdRequest)args[0],AdLoadCallback.Stub.asInterface((IBinder)args[1]));
          // Code 0 only means loadAd returned. The loaded ad, if any, is delivered through the
          // callback.
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 3:
        if (1 == args.length && (null == args[0] || args[0] instanceof AdDestroyData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).destroyAd((AdDestroyData)args[0]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      // Like id 1, release() ignores args and always returns success.
      case 4:
        ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).release();
        return BundleUtil.makeBundle(0, "");
      case 5:
        // The third binder is passed to showAd unchanged, while the fourth is turned into an
        // AdShowCallback proxy. All four slots may be null.
        if (4 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof ShowTemplateConfig) && (null == args[2] || args[2] instanceof IBinder) && (null == args[3] || args[3] instanceof IBinder)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).showAd((AdDataContext)args[0],(ShowTemplateConfig)args[1],(IBinder)args[2],AdShowCallback.Stub.asInterface((IBinder)args[3]));
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 6:
        // Ids 6 to 9 share this shape, one RenderData passed to start, pause, resume or stop
        // render. A wrong count, such as two arguments, is reported as 102003.
        if (1 == args.length && (null == args[0] || args[0] instanceof RenderData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).startRender((RenderData)args[0]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 7:
        if (1 == args.length && (null == args[0] || args[0] instanceof RenderData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).pauseRender((RenderData)args[0]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 8:
        if (1 == args.length && (null == args[0] || args[0] instanceof RenderData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).resumeRender((RenderData)args[0]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 9:
        if (1 == args.length && (null == args[0] || args[0] instanceof RenderData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).stopRender((RenderData)args[0]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      // Same check as id 2, but the binder becomes a MultiAdLoadCallback for loadMultiAd.
      case 10:
        if (2 == args.length && (null == args[0] || args[0] instanceof CoreAdRequest) && (null == args[1] || args[1] instanceof IBinder)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).loadMultiAd((CoreAdRequest)args[0],MultiAdLoadCallback.Stub.asInterface((IBinder)args[1]));
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 11:
        // Ids 11 to 16 each pair an AdDataContext with one event type: render, expose, close,
        // click, process or feedback. Swapping in the wrong event class fails the instanceof check
        // and returns 102003.
        if (2 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof AdRenderData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).reportRender((AdDataContext)args[0],(AdRenderData)args[1]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 12:
        if (2 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof AdExposeData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).reportExpose((AdDataContext)args[0],(AdExposeData)args[1]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 13:
        if (2 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof AdCloseData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).reportClose((AdDataContext)args[0],(AdCloseData)args[1]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 14:
        if (2 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof AdClickData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).reportClick((AdDataContext)args[0],(AdClickData)args[1]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 15:
        if (2 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof AdProcessData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).reportProcess((AdDataContext)args[0],(AdProcessData)args[1]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
      case 16:
        if (2 == args.length && (null == args[0] || args[0] instanceof AdDataContext) && (null == args[1] || args[1] instanceof AdFeedBackData)) {
          ((AdServer)AdServer.FACTORY.getInstance(context, (identify))).reportFeedBack((AdDataContext)args[0],(AdFeedBackData)args[1]);
          return BundleUtil.makeBundle(0, "");
        }
        ErrorReporter.getInstance().reportError(TARGET_CLASS, method, 102003, "received params not match");
        return BundleUtil.makeBundle(102003, "received params not match");
    }
    // Ids outside 1 to 16 reach this line, and the message carries the id.
    return BundleUtil.makeBundle(102002, "methodId:" + methodId);
  }
}
