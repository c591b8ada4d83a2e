package com.garvovex.quick.edit.music.media3

import event.PlayOrPause

/**
 * A click handler that sends a player action; kind picks it. Kind 13 (a tap on the lyrics) plays
 * or pauses.
 */
class PlaybackAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> MPlayer.doAction(PlayOrPause)
        }
    }
}
