/*
 * Playback runs on its own ExoPlayer, and Compose state holds its position, length and play flag.
 * initContent needs MusicState.data set beforehand and closes the screen when it has no path. A
 * listener keeps the play flag and length current, a loop polls the position, and the deck's
 * callbacks drive the player directly.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.quickAudioDeck
import com.garvovex.quick.edit.music.widget.EmbeddedPictureLoader
import kotlinx.coroutines.delay

/**
 * Plays one file (MusicState.data) on its own player, apart from the background queue: its cover,
 * name and path, a seek bar, play/pause and stop. Background playback pauses meanwhile.
 */
class PlayerActivity : BaseActivity() {

    /**
     * Lazy, so the player is built on first use in initContent.
     */
    private val player by lazy { ExoPlayer.Builder(this).build() }
    private val position = mutableLongStateOf(0L)
    private val duration = mutableLongStateOf(0L)
    private val playing = mutableStateOf(false)
    private val scrubbing = mutableStateOf(false)
    private var artwork: ByteArray? = null

    override fun initContent() {
        val info = MusicState.data.value
        val path = info?.path
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        // Pauses the background player first, so the two never play together.
        MPlayer.player?.pause()
        artwork = EmbeddedPictureLoader.loadEmbeddedPicture(path)
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing.value = isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Duration is copied only once it is positive; ExoPlayer reports C.TIME_UNSET
                // before the length is known.
                if (player.duration > 0) duration.longValue = player.duration
                // At the end the player rewinds and pauses, so the next play starts from the
                // beginning.
                if (playbackState == Player.STATE_ENDED) {
                    player.pause()
                    player.seekTo(0L)
                }
            }
        })
        player.setMediaItem(MediaItem.fromUri(path))
        player.prepare()
        player.play()
    }

    @Composable
    override fun InitViews() {
        val info = MusicState.data.value
        // Polls every 200 ms for as long as the screen is composed. The copy is skipped while
        // scrubbing, so the user's drag is not overwritten.
        LaunchedEffect(Unit) {
            while (true) {
                if (!scrubbing.value) position.longValue = player.currentPosition
                delay(200L)
            }
        }
        QuickToolScaffold(title = getString(R.string.play_title), onBack = { finish() }) {
            quickAudioDeck(
                title = info?.filename ?: "",
                path = info?.path,
                size = info?.size,
                currentMs = position,
                totalMs = duration,
                playing = playing,
                scrubbing = scrubbing,
                artwork = artwork,
                onFinished = { player.seekTo(it) },
                onPlay = { player.play() },
                onPause = { player.pause() },
                onStop = {
                    player.pause()
                    player.seekTo(0L)
                },
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen pauses but keeps the position.
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only when the activity is destroyed, after any pause in onStop.
        player.release()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PlayerActivity::class.java))
        }
    }
}
