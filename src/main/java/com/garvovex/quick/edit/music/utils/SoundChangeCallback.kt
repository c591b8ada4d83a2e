/*
 * Bridges the sound-change SDK callback to lambdas. Progress and failure codes are forwarded
 * directly. A successful output is published through MediaManager, and its callback reaches
 * successCallback through CallbackAdapter.
 */
package com.garvovex.quick.edit.music.utils

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import com.garvovex.quick.edit.music.manager.CallbackAdapter
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class SoundChangeCallback(val failCallback: (Int) -> Unit, val successCallback: (String?) -> Unit, val progressCallback: (Int) -> Unit) :
    ChangeSoundCallback {
    override fun onFail(errorCode: Int) {
        failCallback.invoke(errorCode)
    }

    override fun onProgress(progress: Int) {
        progressCallback.invoke(progress)
    }

    override fun onSuccess(outAudioPath: String?) {
        // an empty output path is reported as a failure with code 0
        if (outAudioPath.isNullOrEmpty()) {
            failCallback.invoke(0)
        } else {
            val outFile = File(outAudioPath)
            MediaManager.updateMediaMetadata(outAudioPath, outFile.name, callback = CallbackAdapter(successCallback as (Any?) -> Any?, 3))
        }
    }

    /**
     * Cancellation calls no lambda, so the caller gets neither success nor failure.
     */
    override fun onCancel() {
    }

}
