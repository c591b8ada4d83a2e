/*
 * Runs on the worker handler created by PowerTracer.start and posts itself again every intervalSec
 * seconds. While the tracer is running, it builds a power report with PowerTracer.buildReport and
 * sends it as a "powerperf" log through the shared reporter. Once more than durationSec seconds
 * have passed since startTimeMs, it sends message 1 instead. That message makes the worker thread
 * quit, which ends the loop.
 */
package com.umeng.powersdk.internal;

import android.os.Handler;
import android.os.SystemClock;

import com.efs.sdk.base.EfsReporter;
import com.efs.sdk.base.protocol.record.AbsRecordLog;
import com.efs.sdk.base.protocol.record.EfsJSONLog;
import com.umeng.powersdk.PowerManager;

public final class PowerReportTask implements Runnable {
    public final PowerTracer tracer;
    public final long startTimeMs;
    public final int durationSec;
    public final Handler handler;
    public final int intervalSec;

    public PowerReportTask(PowerTracer powerTracer, long startTimeMs, int durationSec, Handler handler, int intervalSec) {
        this.tracer = powerTracer;
        this.startTimeMs = startTimeMs;
        this.durationSec = durationSec;
        this.handler = handler;
        this.intervalSec = intervalSec;
    }

    @Override
    public final void run() {
        if (this.tracer.running) {
            // The duration is converted to milliseconds in int arithmetic, so durationSec 100
            // gives 100000 ms. Returning here skips the repost below.
            if (SystemClock.elapsedRealtime() - this.startTimeMs > ((long) (this.durationSec * 1000))) {
                this.handler.sendEmptyMessage(1);
                return;
            }
            // A failure while building or sending a report is swallowed so the schedule keeps
            // going.
            try {
                AbsRecordLog efsJSONLog = new EfsJSONLog("powerperf");
                efsJSONLog.put("power", PowerTracer.buildReport(this.tracer));
            EfsReporter reporter = PowerManager.getReporter();
                if (reporter != null) {
                    reporter.send(efsJSONLog);
                }
            } catch (Throwable th) {
            }
        }
        // The task reposts itself whether or not the tracer is running. The elapsed-time check
        // that ends the loop is reached only while running is true.
        this.handler.postDelayed(this, (long) (this.intervalSec * 1000));
    }
}
