/*
 * Static wrappers over newer Android platform calls for text justification, typeface construction
 * from a file, descriptor or asset path, font variation settings and axes, and JobScheduler work
 * items. Each method forwards its arguments unchanged and returns the platform object, if any.
 */
package androidx.compose.ui.platform;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.IBinder;
import android.text.StaticLayout;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileDescriptor;

public abstract class QaSpec_2 {

    public static void q_fx_28(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    /**
     * Builders returned here produce no Typeface until build() is called on them.
     */
    public static Typeface.Builder q_fx_17(File file) {
        return new Typeface.Builder(file);
    }

    public static void q_fx_27(Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static FontVariationAxis q_fx_21(String tag, float value) {
        return new FontVariationAxis(tag, value);
    }

    public static Typeface.Builder q_fx_18(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static Typeface.Builder q_fx_15(AssetManager assets, String path) {
        return new Typeface.Builder(assets, path);
    }

    /**
     * Adds the work item to the queue of the job described by jobInfo instead of scheduling a
     * separate job for it.
     */
    public static void q_fx_26(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static JobWorkItem q_fx_13(Intent intent) {
        return new JobWorkItem(intent);
    }

    /**
     * Returns the binder the engine gives the system for this job service.
     */
    public static IBinder q_fx_22(JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }

    // No-op.
    public static void q_fx_24() {
    }

    // No-op.
    public static void q_fx_39() {
    }
}
