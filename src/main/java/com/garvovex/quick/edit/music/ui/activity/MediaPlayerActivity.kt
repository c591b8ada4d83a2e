/*
 * Shows the now-playing screen in Compose, driven by MPlayer's shared state: the current item, its
 * metadata, the play mode and the playing flag. InitViews keeps position, duration, texts and
 * lyrics in remembered state and fills them from effects. Position is observed once, the title
 * reloads on item or metadata change, lyrics reload on item change, and the lyric clock snaps to
 * each new position. Seek bar drags go through onPositionChanged to the shown position, and a
 * SeekTo action goes to MPlayer. The mode button cycles MPlayer's play mode and mirrors it into
 * repeatMode.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import playback.SeekTo
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.media3.extensions.ListRecycleMode
import com.garvovex.quick.edit.music.media3.extensions.PlayMode
import com.garvovex.quick.edit.music.media3.extensions.RepeatOneMode
import com.garvovex.quick.edit.music.media3.extensions.ShuffleMode
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.media3.lyric.LyricSource
import com.garvovex.quick.edit.music.ui.theme.dp_150
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.customSeekBar
import function.Callback
import kotlinx.coroutines.coroutineScope

/**
 * The now-playing screen of background playback: the cover as background, the lyrics, title and
 * artist, a seek bar and the play-mode / previous / play-pause / next / close buttons.
 */
class MediaPlayerActivity : BaseActivity() {

    /** The play-mode button's icon (a drawable id). */
    val repeatMode: MutableIntState = mutableIntStateOf(modeIcon(MPlayer.playMode.value))

    /**
     * One source for the whole screen, reused each time the item changes and loadLyrics runs.
     */
    private val lyricSource = LyricSource()

    override fun initContent() {
        MPlayer.browserFuture()
        // Registered with the activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, MediaPlayerBackCallback(this))
    }

    override fun getStatusBarColor(): Pair<Boolean, Int> = Pair(true, R.color.color_0F111A)

    @Composable
    override fun InitViews() {
        // Remembered state survives recomposition but starts fresh whenever the composition is
        // created again.
        val position = remember { mutableLongStateOf(0L) }
        val duration = remember { mutableLongStateOf(0L) }
        val fromUser = remember { mutableStateOf(false) }
        val title = remember { mutableStateOf<CharSequence>("") }
        val artist = remember { mutableStateOf<CharSequence>("") }
        val lyrics = remember { mutableStateOf<List<LyricLine>>(emptyList()) }
        val userScrolling = remember { mutableStateOf(false) }
        val lyricClock = remember { Animatable(0f) }
        val listState = rememberLazyListState()
        // These values key the effects below. A new item reloads both title and lyrics; new
        // metadata alone reloads only the title.
        val mediaItem = MPlayer.mediaItem.value
        val metadata = MPlayer.metadata.value
        // Keyed on Unit, so it runs once while the content is composed and is cancelled when the
        // content leaves.
        LaunchedEffect(Unit) { observePlaybackPosition(position, duration) }
        LaunchedEffect(mediaItem, metadata) { updateTitleAndSubtitle(title, artist) }
        LaunchedEffect(mediaItem) { loadLyrics(lyricSource, lyrics) }
        // Each new position restarts this effect and jumps the clock there with no animation.
        LaunchedEffect(position.longValue) { lyricClock.snapTo(position.longValue.toFloat()) }
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                with(PlayerBoxContent(listState, lyricClock, lyrics, userScrolling, title, artist, this@MediaPlayerActivity)) {
                    Content()
                }
            }
            ConstraintLayout(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(dp_150).padding(bottom = dp_24)
            ) {
                // One callback moves the shown position through onPositionChanged, within the
                // duration; the other sends SeekTo to MPlayer.
                PlaybackControls(
                    {}, duration, fromUser, position,
                    { onPositionChanged(position, duration, it) },
                    { MPlayer.doAction(SeekTo(it)) },
                    this@MediaPlayerActivity, MPlayer.playing
                )
            }
        }
    }

    /** Moves to the next play mode: list recycle, repeat one, shuffle, then list recycle again. */
    fun setPlayModel() {
        // Example: list recycle goes to repeat one, repeat one to shuffle, and shuffle or any
        // other mode back to list recycle.
        val next = when (MPlayer.playMode.value) {
            is ListRecycleMode -> RepeatOneMode.INSTANCE
            is RepeatOneMode -> ShuffleMode.INSTANCE
            else -> ListRecycleMode.INSTANCE
        }
        MPlayer.setPlayMode(next)
        // Keeps the button icon in step with the mode just set. Nothing else here updates
        // repeatMode after construction.
        repeatMode.intValue = modeIcon(next)
        ToastUtils.show(getString(modeName(next)))
    }

    /**
     * A seek bar over the track: the dragged position goes to startBeat while dragging (recording
     * is true meanwhile) and to endBeat on release.
     */
    @Composable
    fun setTrackView(
        modifier: Modifier,
        position: MutableLongState,
        playing: MutableState<Boolean>,
        recording: MutableState<Boolean>,
        duration: MutableLongState,
        startBeat: Callback<Long>,
        endBeat: Callback<Long>,
    ) {
        // recording is passed to customSeekBar as its dragging state, and the two Callback objects
        // are wrapped into Kotlin lambdas.
        customSeekBar(modifier, duration, recording, position, 0, { startBeat.invoke(it) }, { endBeat.invoke(it) })
    }

    companion object {

        /**
         * Any mode other than repeat one or shuffle, list recycle included, gets the list icon;
         * modeName picks its text the same way.
         */
        private fun modeIcon(mode: PlayMode) = when (mode) {
            is RepeatOneMode -> R.drawable.ic_play_mode_one
            is ShuffleMode -> R.drawable.ic_play_mode_shuffle
            else -> R.drawable.ic_play_mode_list
        }

        private fun modeName(mode: PlayMode) = when (mode) {
            is RepeatOneMode -> R.string.play_mode_one
            is ShuffleMode -> R.string.play_mode_shuffle
            else -> R.string.play_mode_list
        }

        /** Loads the playing item's cover, blurred and darkened, into the background view. */
        suspend fun initView(context: Context, imageView: ImageView) = coroutineScope {
            loadCover(context, imageView)
        }

        /** The user dragged the seek bar to position: shows it, within the duration. */
        fun onPositionChanged(progress: MutableLongState, duration: MutableLongState, position: Long) {
            // Example: with duration 200000, a drag to 250000 shows 200000 and -5 shows 0. With
            // duration 0 the position is shown unchanged.
            progress.longValue = if (duration.longValue > 0) position.coerceIn(0L, duration.longValue) else position
        }
    }
}
