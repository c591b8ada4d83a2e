/*
 * Handles export events for the speed and pitch screen. Progress updates the activity's export
 * fraction on the UI thread. On completion it updates media metadata for the saved file. On
 * failure it logs the codes and posts a reset task.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.util.Log
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.util.SmartLog
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class SpeedPitchExportCallback(private val activity: SpeedPitchActivity) : HuaweiAudioEditor.ExportAudioCallback {
    override fun onCompileFinished() {
        SmartLog.d("progress", "finish")
        val file = File(activity.savePath)
        // Mode 2 ignores its argument, then shows the export success toast and clears the saving
        // flag.
        MediaManager.updateMediaMetadata(
            file.path,
            file.name,
            callback = SpeedPitchCallback(activity, 2)
        )
    }

    override fun onCompileProgress(progress: Long, total: Long) {
        // A zero total would divide by zero, so that update is skipped.
        if (total == 0L) return
        // Scaled to a percent and capped at 100, so 150 of 300 gives 50, and then 0.5f.
        val progressVal = (progress * 100 / total).toInt()
        val min = if (progressVal <= 100) progressVal else 100
        activity.runOnUiThread { activity.exportProgress.value = min / 100f }
    }

    override fun onCompileFailed(error: Int, errorSubId: String) {
        Log.e("yyyyy", "errCode   $error errorMsg   $errorSubId ")
        activity.runOnUiThread(SpeedPitchResetTask(activity, 0))
    }
}
