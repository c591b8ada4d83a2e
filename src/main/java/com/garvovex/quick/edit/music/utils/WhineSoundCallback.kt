/*
 * Passes the sound-change SDK result to one nullable-Boolean callback. Failure is reported as null
 * on the main thread. A successful output is published through MediaManager, with CallbackAdapter
 * wrapping the callback. Progress and cancel are ignored.
 */
package com.garvovex.quick.edit.music.utils

import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import com.garvovex.quick.edit.music.manager.CallbackAdapter
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WhineSoundCallback(private val callback: (Boolean?) -> Unit) : ChangeSoundCallback {

    override fun onCancel() {

    }

    override fun onFail(errorCode: Int) {
        // report the failure on the main thread
        GlobalScope.launch(Dispatchers.Main) {
            callback(null)
        }
    }

    override fun onProgress(progress: Int) {
    }

    override fun onSuccess(outAudioPath: String?) {
        // An empty output path only shows a toast; the callback is not invoked in that case.
        if (outAudioPath.isNullOrEmpty()) {
            ToastUtils.show(Utils.getApp().getString(2132084218))
        } else {
            val outFile = File(outAudioPath)
            MediaManager.updateMediaMetadata(outAudioPath, outFile.getName(), callback = CallbackAdapter(callback as (Any?) -> Any?, 4))
        }
    }

}
