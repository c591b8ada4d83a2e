/*
 * Clears the AI voice play state and then shows a toast for a dubbing failure. The error's id
 * picks a string from the audio editor's resources. Ids without their own entry, and a null error,
 * fall back to the generic text-to-audio error message.
 */
package com.garvovex.quick.edit.music.manager

import android.content.res.Resources
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError
import com.huawei.hms.audioeditor.ui.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

class ErrToastTask(private val err: HAEAiDubbingError?) {
    suspend fun invoke(scope: CoroutineScope) {
        // The play state is reset before the message is built, so it stays cleared even if the
        // string lookup throws.
        AIVoiceManager.playState.value = 0
        val application = Utils.getApp()
        val resources: Resources = application.resources
        val message: String
        // A null error gives a null errorId, which matches no branch and falls to else; for
        // example, an id of 11303 shows text_to_audio_error_3.
        when (err?.errorId) {
            1012 -> {
                message = resources.getString(R.string.error_2039)
            }
            2002 -> {
                message = resources.getString(R.string.error_2002)
            }
            80005 -> {
                message = resources.getString(R.string.error_80005)
            }
            11398 -> {
                message = resources.getString(R.string.text_to_audio_error_8)
            }
            11399 -> {
                message = resources.getString(R.string.text_to_audio_error_9)
            }
            11301 -> {
                message = resources.getString(R.string.text_to_audio_error_1)
            }
            11302 -> {
                message = resources.getString(R.string.text_to_audio_error_2)
            }
            11303 -> {
                message = resources.getString(R.string.text_to_audio_error_3)
            }
            11304 -> {
                message = resources.getString(R.string.text_to_audio_error_4)
            }
            11305 -> {
                message = resources.getString(R.string.text_to_audio_error_5)
            }
            11306 -> {
                message = resources.getString(R.string.text_to_audio_error_6)
            }
            11307 -> {
                message = resources.getString(R.string.text_to_audio_error_7)
            }
            else -> {
                message = resources.getString(R.string.text_to_audio_error)
            }
        }
        // No dispatcher switch happens here, so the toast is shown on whatever dispatcher runs
        // this suspend call.
        ToastUtils.show(message)
    }
}
