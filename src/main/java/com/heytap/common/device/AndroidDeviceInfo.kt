/*
 * Supplies app and device details through DeviceInfo2. PackageInfo and ApplicationInfo are each
 * read from PackageManager only on first access and then reused; a failed lookup is logged and
 * kept as null. The package name and version name fall back to "0" when the package info is null,
 * while model and brand come straight from Build.
 */
package com.heytap.common.device

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.heytap.common.Logger2
import com.heytap.common.api.DeviceInfo2

class AndroidDeviceInfo(private val context: Context, private val logger: Logger2?) : DeviceInfo2 {
    private val logTag = "Util"
    private val displayIdProp = "ro.build_bak.display.id"


    /**
     * The default lazy is synchronized, so concurrent first callers share one PackageManager
     * lookup, and a null result is cached rather than retried.
     */
    private val packageInfo: Lazy<PackageInfo?> = lazy {
         try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Throwable) {
            logger?.e(logTag, "Failed to get PackageInfo", e)
            null
        }
    }

    private val applicationInfo: Lazy<ApplicationInfo?> = lazy {
        try {
            // GET_META_DATA makes the returned ApplicationInfo include the manifest meta-data
            // bundle.
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (e: Throwable) {
            logger?.e(logTag, "Failed to get ApplicationInfo", e)
            null
        }
    }

    // Treated as debuggable when the ApplicationInfo cannot be read
    private val debuggable: Lazy<Boolean> = lazy {
        // The infix and binds tighter than !=, so this tests (flags and FLAG_DEBUGGABLE) != 0.
        applicationInfo2?.let { it.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: true
    }


    override fun getPackageName()= packageInfo2?.packageName ?: "0"

    override fun getVersionName(): String {
        return packageInfo2?.versionName ?: "0"
    }


    override fun getModel(): String {
        return Build.MODEL
    }

    override fun getBrand(): String {
        return Build.BRAND
    }

    /**
     * Reading value here triggers the lazy lookup on first use.
     */
    private val packageInfo2 get() = packageInfo.value

    private val applicationInfo2 get() = applicationInfo.value

}
