/*
 * Turns audio-processing events into spatial render screen state. Progress becomes a 0–1 float.
 * Success, failure and cancel all clear the processing flag. A successful result with a path opens
 * the music player and closes this screen.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import com.huawei.hms.audioeditor.ui.R
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.utils.ToastUtils

class SpatialAudioChangeCallback(private val activity: SpatialAudioRenderActivity) : ChangeSoundCallback {
    override fun onSuccess(musicFilePath: String?) {
        activity.processingState.value = false
        // A success with a null or empty path counts as a failure.
        if (musicFilePath.isNullOrEmpty()) {
            ToastUtils.show(R.string.process_failed)
        } else {
            UIManager.startMusicPlayActivity(activity, musicFilePath!!)
            activity.finish()
        }
    }

    override fun onProgress(progress: Int) {
        // Progress comes as a percentage, so 50 becomes 0.5f.
        activity.progressState.floatValue = progress / 100.0f
    }

    override fun onFail(errorCode: Int) {
        activity.processingState.value = false
        // An error code equal to the activity's requestCode gets its own message.
        if (errorCode == activity.requestCode) {
             ToastUtils.show(R.string.error_1007)
        } else {
             ToastUtils.show(R.string.process_failed)
        }
    }

    override fun onCancel() {
        activity.processingState.value = false
    }
}
