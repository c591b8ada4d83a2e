package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.AudioShareManager
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.utils.ToastUtils

/**
 * Buttons of the voice changer's action row; kind 2 finishes the take (as VoiceModulationActions
 * 2), any other kind shares the audio being changed: the imported file, else the recording.
 */
class EchoActionCallback(val activity: VoiceModulationActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            2 -> VoiceModulationActions(activity, 2).invoke()
            else -> {
                val path = WhineManager.sourcePath ?: WhineManager.recordPath?.path
                if (path == null) {
                    ToastUtils.show(activity.getString(R.string.music_empty_tips))
                } else {
                    AudioShareManager.shareAudioFile(activity, path)
                }
            }
        }
        return Unit
    }
}
