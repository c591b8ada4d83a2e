/*
 * Finds the name of the current process and derives a per-process cache key from it. Four sources
 * are tried in order: the API 28+ call, reflection on ActivityThread, the ActivityManager process
 * list matched by pid, and /proc/<pid>/cmdline. The first non-empty name wins. Each source catches
 * its own errors and returns null, so a failure moves on to the next one. The name is resolved
 * once and cached, and cacheKey adds the part after the first colon to a fixed prefix and the
 * supplied appIdSuffix.
 */
package com.heytap.common.device

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.heytap.common.Logger2
import com.heytap.common.util.NumberUtil
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class ProcessNameResolver(val context: Context, val logger: Logger2?, appIdSuffix:String) {
    private val propertyTag = "properties"
    private val prefKey = "pref_net_okhttp_v2"



    val cacheKey: String by lazy {
        // For example, with appIdSuffix "A" and process "com.app:push", this gives
        // "pref_net_okhttp_v2A_push". The main process has no suffix and gets
        // "pref_net_okhttp_v2A".
        if (getProcessSuffix() != null) "$prefKey${appIdSuffix}_${getProcessSuffix()}" else "$prefKey$appIdSuffix"
    }

    fun getProcessSuffix(): String? {
        // A suffix is produced only when the colon's position, as returned by NumberUtil.intValue,
        // is past the first character. "com.app:push:a" yields "push_a", because the later colons
        // become underscores.
        if (NumberUtil.intValue(processName?.indexOf(":"))  > 0) {
            var processFlag = processName!!.substring(
                NumberUtil.intValue(processName?.indexOf(":"))   + 1
            ).replace(":".toRegex(), "_")
            logger?.info(propertyTag, "buildProperties processFlag ($processFlag)")
            return processFlag
        }
        return null
    }







    private fun resolveProcessName(context: Context): String? {
        var processName: String?
        processName = getProcessNameFromApi()
        // TextUtils.isEmpty treats both null and "" as missing, so an empty name also falls
        // through to the next source.
        if (!TextUtils.isEmpty(processName)) {
            return processName
        }
        processName = getProcessNameReflective()
        if (!TextUtils.isEmpty(processName)) {
            return processName
        }

        processName = getRunningProcessName(context)
        if (!TextUtils.isEmpty(processName)) {
            return processName
        }

        return readCmdlineProcessName(context)
    }

    private fun getRunningProcessName(context: Context): String? {
        try {
            val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mRunningProcess = mActivityManager.runningAppProcesses
            if (mRunningProcess != null) {
                for (process in mRunningProcess) {
                    // Only the entry whose pid equals this process's pid is taken.
                    if (process.pid == Process.myPid()) {
                        return process.processName
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    private fun readCmdlineProcessName(context: Context): String? {
        val pid = Process.myPid()
        var reader: BufferedReader? = null
        try {
            // cmdline holds the arguments separated by NUL bytes, and readLine stops only at a
            // newline.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // The trim drops every char up to the space, including NUL, so trailing NUL
                // padding is removed.
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }


    //首次加载信息时，才去执行
    val processName: String? by lazy {
        // Runs the fallback chain once. The result, even null, is logged and kept for all later
        // reads.
        val p = resolveProcessName(context)
        logger?.info(propertyTag, "buildProperties process($p)")
        p
    }


    /**
     * API for getting process name.
     */
    fun getProcessNameFromApi(): String? {
        // Application.getProcessName exists only from API 28 (P). Older devices get null here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else null
    }


    /**
     * API for getting process name by reflection.
     */
    fun getProcessNameReflective(): String? {
        var processName: String? = null
        try {
            // Passing false loads the class without running its static initializers.
            val activityThreadClass = Class.forName(
                "android.app.ActivityThread", false,
                Application::class.java.classLoader
            )
            val methodCurrentProcessName =
                activityThreadClass.getDeclaredMethod("currentProcessName")
            // Making the method accessible lets the call go through even if it is not public.
            methodCurrentProcessName.isAccessible = true
            // The null receiver is used because currentProcessName is invoked as a static method.
            val result = methodCurrentProcessName.invoke(null)
            // Any non-String result leaves the name null, so the next source is tried.
            if (result is String) {
                processName = result
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return processName
    }

}
