package com.garvovex.quick.edit.music.media3

import android.content.ComponentName
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.media3.extensions.ListRecycleMode
import com.garvovex.quick.edit.music.media3.extensions.PlayMode
import com.garvovex.quick.edit.music.media3.extensions.RepeatOneMode
import com.garvovex.quick.edit.music.media3.extensions.ShuffleMode
import com.garvovex.quick.edit.music.media3.service.PlaybackService
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.reflect.Qa19_2

/**
 * The app's side of background playback: a media browser connected to PlaybackService, the
 * actions the screens send it, and the state they show (Compose states, kept by PlayerListener).
 * Use it on the main thread.
 */
object MPlayer {

    private val scope = MainScope() + CoroutineExceptionHandler { _, e -> LogUtils.e("MPlayer", e) }
    private var future: ListenableFuture<MediaBrowser>? = null

    /** The connected browser; null until browserFuture() has completed. */
    var player: MediaBrowser? = null
        private set

    /** The queue, turned so that the current item comes first. */
    var currentTimelineItems: List<MediaItem> = emptyList()
        private set
    val queue = mutableStateOf<List<MediaItem>>(emptyList())
    val mediaItem = mutableStateOf<MediaItem?>(null)
    val metadata = mutableStateOf(MediaMetadata.EMPTY)
    val playlistMetadata = mutableStateOf(MediaMetadata.EMPTY)
    val playing = mutableStateOf(false)
    val playMode = mutableStateOf<PlayMode>(ListRecycleMode.INSTANCE)

    val currentMediaItem: MediaItem?
        get() = player?.currentMediaItem

    /** Connects on first call; the first connection restores the saved queue (InitBlock). */
    @Synchronized
    fun browserFuture(): ListenableFuture<MediaBrowser> {
        future?.let { return it }
        val context = Utils.getApp()
        val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
        val created = MediaBrowser.Builder(context, token).buildAsync()
        future = created
        created.addListener({
            runCatching { created.get() }
                .onSuccess { player = it }
                .onFailure { synchronized(this) { if (future === created) future = null } }
        }, ContextCompat.getMainExecutor(context))
        scope.launch(block = InitBlock())
        return created
    }

    fun doAction(action: Qa19_2) {
        scope.launch(block = DoActionBlock(action))
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    fun getCurrentDuration(): Long = player?.duration ?: C.TIME_UNSET

    /** Stops background playback; the queue stays for later. */
    fun stop() {
        player?.stop()
    }

    /** Stops playback and empties the queue. */
    fun close() {
        player?.run {
            stop()
            clearMediaItems()
        }
    }

    suspend fun registerListener(listener: Player.Listener) {
        browserFuture().await().addListener(listener)
    }

    fun unregisterListener(listener: Player.Listener) {
        player?.removeListener(listener)
    }

    /** Plays in order, repeats one item, or shuffles; the queue always wraps around. */
    fun setPlayMode(mode: PlayMode) {
        playMode.value = mode
        player?.run {
            repeatMode = if (mode is RepeatOneMode) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_ALL
            shuffleModeEnabled = mode is ShuffleMode
        }
    }

    /** Saves the item as the newest entry of the play history. */
    fun recordHistory(info: MediaItemInfo) {
        runCatching { AppDataBase.getInstance().getQuickMusicDao().insert(info) }
            .onFailure { LogUtils.e("MPlayer", it) }
    }

    fun setCurrentItems(items: List<MediaItem>) {
        currentTimelineItems = items
        queue.value = items
    }

    fun onMediaItemChanged(item: MediaItem?) {
        mediaItem.value = item
    }

    fun onMetadataChanged(mediaMetadata: MediaMetadata) {
        metadata.value = mediaMetadata
    }

    fun onPlayingChanged(isPlaying: Boolean) {
        playing.value = isPlaying
    }

    fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        playlistMetadata.value = mediaMetadata
    }
}
