package com.garvovex.quick.edit.music.media3.extensions

import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

/**
 * The player inside PlaybackService. Next and previous wrap around the queue in every play mode
 * (a controller's own next/previous stop at the ends when the repeat mode is one or off).
 */
class CustomPlayer(player: Player) : ForwardingPlayer(player) {

    fun seekToNextWrapping() = seekWrapping(
        currentTimeline.getNextWindowIndex(currentMediaItemIndex, Player.REPEAT_MODE_ALL, shuffleModeEnabled)
    )

    fun seekToPreviousWrapping() {
        // Past the first few seconds, previous restarts the item, as a plain player does.
        if (currentPosition > maxSeekToPreviousPosition) {
            seekTo(0L)
        } else {
            seekWrapping(currentTimeline.getPreviousWindowIndex(currentMediaItemIndex, Player.REPEAT_MODE_ALL, shuffleModeEnabled))
        }
    }

    private fun seekWrapping(index: Int) {
        if (index == C.INDEX_UNSET || currentTimeline.isEmpty) return
        seekTo(index, 0L)
    }

    companion object {
        /** The service's player while PlaybackService runs in this process. */
        @JvmStatic
        var sessionPlayer: CustomPlayer? = null
    }
}

/**
 * The player behind this one: the service's CustomPlayer when the service runs in this process,
 * else the player itself.
 */
val Player.currentPlayer: Player
    get() = CustomPlayer.sessionPlayer ?: this
