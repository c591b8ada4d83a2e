/*
 * Receives the audio editor's export events. Failure posts MusicComposerUiRunnable mode 4 to the
 * UI thread. Completion passes the file at exportPath to MediaManager with MusicEditCallback mode
 * 3, and progress is published as a fraction.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class ExportProgressCallback(val activity: MusicComposerActivity) : HuaweiAudioEditor.ExportAudioCallback {
    override fun onCompileFailed(errorCode: Int, errorMsg: String) {
        activity.runOnUiThread(MusicComposerUiRunnable(activity, 4))
    }

    override fun onCompileFinished() {
        val file = File(activity.exportPath)
        // Finishing registers the exported file's metadata before completion is handled.
        MediaManager.updateMediaMetadata(
            file.path,
            file.name,
            callback = { MusicEditCallback(activity, 3)(it) }
        )
    }

    override fun onCompileProgress(current: Long, total: Long) {
        if (total != 0L) {
            // Integer percent capped at 100: current 250 of total 1000 gives 25, published as
            // 0.25f. A zero total is skipped, so no division by zero occurs.
            val percentage = ((current * 100) / total).toInt().coerceAtMost(100)
            activity.runOnUiThread { activity.progress.value = percentage / 100f }
        }
    }
}
