/*
 * Holds the state of periodic power reporting for the app, shared through a lazily created
 * singleton. start reads the interval and maximum period from the "efs_power" preferences. It then
 * starts a dedicated "power-info" HandlerThread and schedules a PowerReportTask on it. The task
 * repeatedly calls buildReport, which gathers battery current, the fields from BatteryStatsReader,
 * process uptime and the current activity name into one JSON object. onActivityStopped lowers
 * activityCount and clears running when it reaches zero, which stops further reports. Every public
 * method swallows all exceptions, so tracing failures never reach the caller.
 */
package com.umeng.powersdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.efs.sdk.base.core.config.GlobalInfoManager;
import com.umeng.powersdk.PowerManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class PowerTracer {
    /**
     * Seconds between reports. It stays 0 until start loads the preference, which defaults to 5.
     */
    public int collectInterval = 0;
    /**
     * Upper bound in seconds on how long reports are sent. The preference default is 100.
     */
    public int maxPeriodSec = 0;
    /**
     * Lowered by onActivityStopped. Only reaching exactly 0 clears running, so a count already at
     * 0 goes to -1 without effect.
     */
    public int activityCount;
    public WeakReference<Activity> activityRef;
    public boolean configChanging;
    /**
     * Starts true. Once false, PowerReportTask stops building reports.
     */
    public boolean running = true;

    /**
     * The nested holder class is initialized only on first access, so the single instance is
     * created lazily by the JVM.
     */
    public static final class Holder {
        public static final PowerTracer instance = new PowerTracer();
    }

    public final void start() {
        try {
            // Tracing is skipped entirely when there is no config manager or the config disables
            // it.
            if (PowerManager.getPowerConfigManager() == null || !PowerManager.getPowerConfigManager().enableTracer()) {
                return;
            }
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences sharedPreferences = PowerManager.getApplicationContext().getSharedPreferences("efs_power", 0);
            if (sharedPreferences != null) {
                this.collectInterval = sharedPreferences.getInt("apm_powerperf_collect_interval", 5);
                this.maxPeriodSec = sharedPreferences.getInt("apm_powerperf_collect_max_period_sec", 100);
            }
            final HandlerThread thread = new HandlerThread("power-info");
            thread.start();
            final Handler workerHandler = new Handler(thread.getLooper()) {
                @Override
                public final void handleMessage(Message message) {
                    super.handleMessage(message);
                    // Message 1 quits the looper. PowerReportTask sends it when the duration is
                    // exceeded, and the runnable below sends it if creating the task fails.
                    if (message.what == 1) {
                        try {
                            thread.quit();
                        } catch (Throwable th) {
                        }
                    }
                }
            };
            // The task is created inside a posted runnable, so its start time is taken on the
            // worker thread when the runnable first runs.
            workerHandler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        workerHandler.post(new PowerReportTask(PowerTracer.this, SystemClock.elapsedRealtime(), PowerTracer.this.maxPeriodSec, workerHandler, PowerTracer.this.collectInterval));
                    } catch (Throwable th) {
                        workerHandler.sendEmptyMessage(1);
                    }
                }
            });
        } catch (Throwable unused) {
        }
    }

    public final void onActivityStopped(Activity activity) {
        try {
            if (PowerManager.getPowerConfigManager() == null || !PowerManager.getPowerConfigManager().enableTracer() || activity == null) {
                return;
            }
            // A stop caused by a configuration change leaves the count unchanged, because the
            // activity is being recreated and tracing should continue.
            if (activity.isChangingConfigurations()) {
                this.configChanging = true;
            } else {
                int i = this.activityCount - 1;
                this.activityCount = i;
                if (i == 0) {
                    this.running = false;
                }
            }
        } catch (Throwable unused) {
        }
    }

    public static JSONObject buildReport(PowerTracer powerTracer) {
       final JSONObject jSONObject = new JSONObject();
        try {
            // Property 2 is BATTERY_PROPERTY_CURRENT_NOW. Magnitudes of 10000 or more are divided
            // by 1000 and the sign is dropped, so -250000 becomes 250.
            BatteryManager batteryManager = (BatteryManager) PowerManager.getApplicationContext().getSystemService("batterymanager");
            if (batteryManager != null) {
                float longProperty = (float) batteryManager.getLongProperty(2);
                if (longProperty >= 10000.0f || longProperty <= -10000.0f) {
                    longProperty /= 1000.0f;
                }
                jSONObject.put("", Math.abs(longProperty));
            }
        } catch (Throwable unused) {
        }
        try {
            Context applicationContext = PowerManager.getApplicationContext();
            // The reader's static context is set once, from the application context, before its
            // singleton is queried.
            if (BatteryStatsReader.appContext == null && applicationContext != null) {
                BatteryStatsReader.appContext = applicationContext.getApplicationContext();
            }
            final BatteryInfo batteryInfo = BatteryStatsReader.Holder.instance.getBatteryInfo();
            jSONObject.put("", batteryInfo.level);
            jSONObject.put("", batteryInfo.voltage);
            jSONObject.put("", batteryInfo.temperature);
            jSONObject.put("", batteryInfo.status);
            jSONObject.put("", batteryInfo.chargingType);
            jSONObject.put("", batteryInfo.timestamp);
            try {
                // ptime is the number of milliseconds since the "stime" global value, and it is
                // written only when that value is positive. Its own catch keeps a failure here
                // from skipping the activity name.
                Long l = (Long) GlobalInfoManager.getInstance().getGlobalInfo().getGlobalInfoMap().get("stime");
                if (l != null && l.longValue() > 0) {
                    jSONObject.put("ptime", System.currentTimeMillis() - l.longValue());
                }
            } catch (Throwable unused2) {
            }
            if (powerTracer.activityRef != null) {
                // If the weak reference has been cleared, get() returns null. The resulting
                // exception is caught below, and c_act is left out.
                jSONObject.put("c_act", powerTracer.activityRef.get().getClass().getName());
            }
        } catch (Throwable th) {
        }
        // The returned object holds whatever was filled in before any failure, and it may be
        // empty.
        return jSONObject;
    }
}
