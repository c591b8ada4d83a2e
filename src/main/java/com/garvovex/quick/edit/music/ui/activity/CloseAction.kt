package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.media3.MPlayer

/** The player's close button: playback stops and the queue is emptied. */
object CloseAction : () -> Unit {
    override fun invoke() = MPlayer.close()
}
