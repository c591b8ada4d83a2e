package com.garvovex.quick.edit.music.media3

import com.garvovex.quick.edit.music.manager.WhineManager

/**
 * No-argument actions shared by screens; kind picks the branch. 24 to 26 are the voice changer's
 * buttons: play the original, play with the chosen voice, record.
 */
class MediaActions(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            24 -> {
                WhineManager.selectWhineVoice(WhineManager.tools.first())
                WhineManager.playVoice()
            }
            25 -> WhineManager.playVoice()
            else -> WhineManager.startRecording { WhineManager.recordStatus.value = it }
        }
        return Unit
    }
}
