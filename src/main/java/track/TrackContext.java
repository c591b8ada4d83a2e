/*
 * Keeps per-app tracking state: a static cache of contexts keyed by app key, filled by
 * TrackAgent.init, and app info completed from the package. The constructor fills any empty
 * package name, version name or label from the Context and keeps that same AppInfo object, so the
 * caller's instance is changed. getInfo replaces the info with a package manager query only while
 * it is the shared EMPTY object.
 */
package track;

import log.MathUtils;

import message.LogMessage;

import util.AppUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.common.collect.QmSync_2;

import java.util.HashMap;

public final class TrackContext {
    /**
     * A plain HashMap; TrackAgent reads and writes it only while holding the TrackContext class
     * lock.
     */
    public static final HashMap cache = new HashMap();
    public final Context context;
    public AppInfo info;

    public TrackContext(Context context2, AppInfo appInfo) {
        this.context = context2;
        if (TextUtils.isEmpty(appInfo.packageName)) {
            appInfo.packageName = AppUtils.getPackageName(context2);
        }
        if (TextUtils.isEmpty(appInfo.versionName)) {
            appInfo.versionName = AppUtils.getVersionName(context2);
        }
        if (TextUtils.isEmpty(appInfo.label)) {
            appInfo.label = AppUtils.getAppLabel(context2);
        }
        this.info = appInfo;
    }

    public static AppInfo queryAppInfo(Context context2) {
        PackageInfo packageInfo;
        PackageManager packageManager = context2.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context2.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            MathUtils.warn("OTrackContext", new LogMessage(11));
            packageInfo = null;
        }
        if (packageInfo == null) {
            return AppInfo.EMPTY;
        }
        QmSync_2 source = new QmSync_2();
        source.q_fx_12 = packageInfo.packageName;
        source.q_fx_13 = packageInfo.versionName;
        source.q_fx_14 = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        return new AppInfo(source);
    }

    public final AppInfo getInfo() {
        // Only the EMPTY instance itself, not another blank AppInfo, triggers the query; if the
        // query fails again, EMPTY is kept and the query is retried on the next call.
        if (AppInfo.EMPTY.equals(this.info)) {
            this.info = queryAppInfo(this.context);
        }
        return this.info;
    }
}
