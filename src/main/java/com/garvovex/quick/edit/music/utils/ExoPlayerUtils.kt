package com.garvovex.quick.edit.music.utils

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.Utils

/**
 * The tool screens' preview player: one file at a time on a media3 ExoPlayer, built on first use
 * (on the main thread). The screens listen through playingChanged, durationChanged and
 * playbackStateChanged, and poll player.currentPosition for progress.
 */
class ExoPlayerUtils {

    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(Utils.getApp()).build().apply {
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    playingChanged?.invoke(isPlaying)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    playbackStateChanged?.invoke(playbackState)
                    if (playbackState == Player.STATE_READY && duration > 0L) {
                        durationChanged?.invoke(duration)
                    }
                }
            })
        }
    }

    val exoPlayer: ExoPlayer get() = player
    val controller: ExoPlayer get() = player

    var playingChanged: ((Boolean) -> Any?)? = null
        @JvmName("assignPlayingChanged") set

    var durationChanged: ((Long) -> Any?)? = null
        @JvmName("assignDurationChanged") set

    var playbackStateChanged: ((Int) -> Any?)? = null
        @JvmName("assignPlaybackStateChanged") set

    /** The file being previewed; setting it loads the file, paused at its start. */
    var path: String? = null
        @JvmName("assignPath") set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                player.setMediaItem(MediaItem.fromUri(value))
                player.prepare()
            }
        }

    var playbackSpeed: Float = 1f
        @JvmName("assignPlaybackSpeed") set(value) {
            field = value
            player.setPlaybackSpeed(value)
        }

    val playSpeed: Float get() = playbackSpeed

    fun setPath(path: String?) {
        this.path = path
    }

    fun setPlayingChanged(listener: (Boolean) -> Any?) {
        playingChanged = listener
    }

    fun setDurationChanged(listener: (Long) -> Any?) {
        durationChanged = listener
    }

    fun setPlaybackStateChanged(listener: (Int) -> Any?) {
        playbackStateChanged = listener
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
    }

    fun isPlaying(): Boolean = player.isPlaying

    fun play() {
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.play()
    }

    fun pause() = player.pause()

    fun playOrPause() = if (player.isPlaying) pause() else play()

    /**
     * Toggles playback and answers the state it found. At the end of the file it only rewinds and
     * answers STATE_ENDED, so the caller can reset its range and call again to play.
     */
    fun setPreparedPlay(): Int {
        val state = player.playbackState
        when {
            player.isPlaying -> player.pause()
            state == Player.STATE_ENDED -> player.seekTo(0L)
            else -> play()
        }
        return state
    }

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun seekTo(positionMs: Int) = player.seekTo(positionMs.toLong())

    fun seekForward() = player.seekForward()

    fun seekBackward() = player.seekBack()

    fun previous() = player.seekToPrevious()

    fun next() = player.seekToNext()

    fun setRepeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    fun stop() = player.stop()

    fun release() = player.release()
}
