package com.garvovex.quick.edit.music.ui.activity

import android.util.Log
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.util.SmartLog
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class AudioExportListener(val activity: AudioFadeActivity) : HuaweiAudioEditor.ExportAudioCallback {
    override fun onCompileProgress(amount: Long, allCount: Long) {
        // A total of zero skips the update rather than divide by zero. For example, 250 of 1000
        // gives 25 %, shown as 0.25, and any overshoot is clamped to 100 %.
        if (allCount != 0L) {
            val progress = (amount * 100 / allCount).toInt()
            activity.runOnUiThread {
                activity.exportProgress.value =
                    (if (progress <= 100) progress else 100) / 100f
            }
        }
    }

    override fun onCompileFinished() {
        SmartLog.d("progress", "finish")

        // FadeActivityAction type 3 shows the success toast and clears the exporting flag once
        // metadata is updated.
        MediaManager.updateMediaMetadata(
            File(activity.savePath).path,
            callback = FadeActivityAction(activity, 3),
        )
    }

    override fun onCompileFailed(errCode: Int, errorMsg: String) {
        Log.e("yyyyy", "errCode   $errCode errorMsg   $errorMsg ")
        // FadeUiTask 0 closes the progress dialog and reports the failure.
        activity.runOnUiThread(FadeUiTask(activity, 0))
    }
}
