/*
 * Lazily reads and caches a kit version code from the manifest meta-data of the package named by
 * KitConfig.PACKAGE_NAME. The first getInstance call fixes the context and later contexts are
 * ignored. getKitVerCode runs under a static lock, so the lookup happens once and every later call
 * returns the cached value.
 */
package com.ixtavio.mobad.core.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.ads.KitConfig;
import com.ixtavio.mobad.core.entity.KitInfo;

public class KitInfoManager {

    private static final String TAG = "KitInfoManager";

    private Context appContext;
    /**
     * Null until first computed; after that it always holds a value, 0 when the lookup failed.
     */
    private volatile Integer kitVerCode;

    private static final Object lock = new Object();
    private volatile KitInfo kitInfo;

    private static volatile KitInfoManager instance;

    private KitInfoManager(Context context){
        // Keeps the application context so the singleton does not hold on to an activity.
        appContext = context != null?context.getApplicationContext():null;
    }

    public static KitInfoManager getInstance(Context context){
        if(instance == null){
            synchronized (KitInfoManager.class){
                if(instance == null){
                    instance = new KitInfoManager(context);
                }
            }
        }
        return instance;
    }

    public void setKitInfo(KitInfo kitInfo) {
        this.kitInfo = kitInfo;
    }


    /**
     * Any failure, such as the package not being installed or the meta-data being absent, is
     * cached as 0, so the lookup is not retried for the life of the process.
     */
    public int getKitVerCode() {
        synchronized (lock) {
            if (kitVerCode != null) {
                return kitVerCode;
            }

            try {
                Context applicationContext = appContext != null ? appContext
                        .getApplicationContext() : null;
                if (applicationContext == null) {
                    LogTool.warn(TAG, "getKitVerCodeFormMeta() fail: appContext is null");
                } else {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    if (packageManager == null) {
                        LogTool.warn(TAG, "getKitVerCodeFormMeta() fail: packageManager is null");
                    } else {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(KitConfig.PACKAGE_NAME, PackageManager.GET_META_DATA);
                        if (applicationInfo != null) {
                            if (applicationInfo.metaData != null) {
                                // Bundle.getInt returns 0 when the key is missing, so a present
                                // bundle without the key also yields 0.
                                kitVerCode = applicationInfo.metaData.getInt("OPOS_MOB_CORE_KIT_VER_CODE");
                            }
                        } else {
                            LogTool.warn(TAG, "getKitVerCodeFormMeta() fail: applicationInfo is null");
                        }
                    }
                }
            } catch (Throwable t) {
                LogTool.warn(TAG, "getKitVerCodeFormMeta() exception", t);
            }
            // Ensures the cache is filled even after a failure, which stops later calls from
            // repeating the lookup.
            if(kitVerCode == null){
                kitVerCode = 0;
            }
            LogTool.debug(TAG, "getKitVerCodeFormMeta:" + kitVerCode);
            return kitVerCode;
        }
    }
}
