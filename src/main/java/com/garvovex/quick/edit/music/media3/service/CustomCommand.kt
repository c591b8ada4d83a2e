package com.garvovex.quick.edit.music.media3.service

import android.os.Bundle
import androidx.media3.session.SessionCommand

/**
 * Session commands the app's browser sends to PlaybackService. Next and previous go through the
 * service's CustomPlayer, which wraps around the queue in every play mode.
 */
enum class CustomCommand(val action: String) {
    SeekToNext("com.garvovex.quick.edit.music.SEEK_TO_NEXT"),
    SeekToPrevious("com.garvovex.quick.edit.music.SEEK_TO_PREVIOUS");

    fun toSessionCommand(): SessionCommand = SessionCommand(action, Bundle.EMPTY)

    companion object {
        fun of(command: SessionCommand): CustomCommand? = entries.firstOrNull { it.action == command.customAction }
    }
}
