/*
 * Adapts the audio separation SDK callback to three lambdas. Failures and the final list pass
 * straight through, while each single result is first published through MediaManager before its
 * path reaches extra.
 */
package com.garvovex.quick.edit.music.utils

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class SeparationCallback(val failCallback: (Int) -> Unit, val extra: (String?) -> Unit, val finishCallback: (List<SeparationBean>?) -> Unit) :
    AudioSeparationCallBack {
    override fun onFail(errcode: Int) {
        failCallback.invoke(errcode)
    }

    override fun onFinish(fileList: MutableList<SeparationBean>?) {
        // The list may be null and is forwarded unchanged.
        finishCallback.invoke(fileList)
    }

    override fun onResult(bean: SeparationBean?) {
        val outFilePath = bean?.outAudioPath
        // an empty output path is reported as a failure with code 0
        if (outFilePath.isNullOrEmpty()) {
            failCallback.invoke(0)
        } else {
            val outFile = File(outFilePath)
            // The published file's path goes to extra.
            MediaManager.updateMediaMetadata(outFilePath, outFile.name, callback = { extra(it) })
        }
    }

    /**
     * Cancellation calls no lambda, so the caller gets neither fail nor finish.
     */
    override fun onCancel() {

    }

}
