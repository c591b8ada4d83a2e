package com.garvovex.quick.edit.music.media3

import com.garvovex.quick.edit.music.manager.WhineManager

/**
 * Click handlers of the voice changer's buttons; kind picks the button: 24 switches playing the
 * original along with the changed voice, 25 plays or stops the changed voice, 26 starts, pauses or
 * resumes the recording.
 */
class MediaActions(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24 -> WhineManager.synchronizationState.value = !WhineManager.synchronizationState.value
            25 -> WhineManager.playVoice()
            else -> WhineManager.startRecording { WhineManager.recordStatus.value = it }
        }
    }
}
