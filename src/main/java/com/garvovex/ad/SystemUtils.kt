package com.garvovex.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

object SystemUtils {

    /**
     * Whether the device is online. AdUtils.init starts it once; until then isConnected asks the
     * system on each read.
     */
    object NetworkMonitor {
        val initialized = AtomicBoolean(false)
        var connectivityManager: ConnectivityManager? = null

        @Volatile
        private var lastKnown: Boolean? = null

        var isConnected: Boolean
            get() = lastKnown ?: checkConnected()
            set(value) {
                lastKnown = value
            }

        @Suppress("DEPRECATION")
        fun checkConnected(): Boolean {
            val manager = connectivityManager
                ?: Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return manager?.activeNetworkInfo?.isConnected == true
        }
    }

    /** Follows the default network: online when one is available, asks again when one is lost. */
    class DefaultNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            NetworkMonitor.isConnected = true
        }

        override fun onLost(network: Network) {
            NetworkMonitor.isConnected = NetworkMonitor.checkConnected()
        }
    }

    /**
     * Counts started activities in [started]; when the app comes back to the foreground (0 → 1)
     * the network state is read again, as callbacks may have been missed in the background.
     */
    class LifecycleCallbacks(private val started: Ref.IntRef) : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (started.element++ == 0) {
                NetworkMonitor.isConnected = NetworkMonitor.checkConnected()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (started.element > 0) started.element--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Reads Android system properties (e.g. ro.miui.ui.version.name); "" when unset or unreadable. */
    object PropertyReader {
        fun getProperty(name: String): String {
            return try {
                val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                get.invoke(null, name) as? String ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
}
