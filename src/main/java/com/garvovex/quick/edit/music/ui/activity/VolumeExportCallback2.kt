/*
 * Receives audio export events for the volume screen. Progress becomes a 0 to 1 fraction on the UI
 * thread, completion registers the saved file's metadata, and failure logs the error and posts a
 * reset task to the UI thread.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.util.Log
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.util.SmartLog
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class VolumeExportCallback2(private val activity: VolumeAdjustActivity) : HuaweiAudioEditor.ExportAudioCallback {
    override fun onCompileProgress(progress: Long, total: Long) {
        // Skipping a total of 0 avoids division by zero. For example, 450 of 900 gives 50, which
        // is stored as 0.5, and any value above 100 is capped at 1.0.
        if (total != 0L) {
            val value = (progress * 100 / total).toInt()
            activity.runOnUiThread {
                activity.progress.value = (if (value <= 100) value else 100) / 100f
            }
        }
    }

    override fun onCompileFinished() {
        SmartLog.d("progress", "finish")
        val file = File(activity.savePath)
        MediaManager.updateMediaMetadata(
            file.path,
            file.name,
            callback = VolumeAdjustCallback(activity, 3)
        )
    }

    override fun onCompileFailed(errorCode: Int, errorMsg: String) {
        Log.e("yyyyy", "errCode   $errorCode errorMsg   $errorMsg ")
        activity.runOnUiThread(VolumeAdjustResetTask(activity, 0))
    }
}
