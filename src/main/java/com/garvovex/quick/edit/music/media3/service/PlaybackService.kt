/*
 * Runs background playback as a Media3 library service. onCreate builds an ExoPlayer with a fading
 * audio sink, wraps it in CustomPlayer, opens one session through LibraryCallback and publishes
 * the wrapper in CustomPlayer.sessionPlayer. onDestroy clears that reference before releasing.
 * LibraryCallback grants the two CustomCommand actions, routes them to the wrapping seeks, serves
 * the play history for browsing and rebuilds controller items from their media ids.
 */
package com.garvovex.quick.edit.music.media3.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.garvovex.quick.edit.music.media3.extensions.CustomPlayer
import com.garvovex.quick.edit.music.media3.extensions.FadeTransitionAudioSink
import com.garvovex.quick.edit.music.ui.activity.MediaPlayerActivity
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The background player: an ExoPlayer (fading in and out on play and pause) behind a media
 * library session, which MPlayer's browser drives. Browsing offers the play history.
 */
class PlaybackService : MediaLibraryService() {

    /**
     * Null before onCreate and after onDestroy.
     */
    private var session: MediaLibrarySession? = null

    override fun onCreate() {
        super.onCreate()
        // The true lets ExoPlayer manage audio focus; noisy handling pauses when headphones are
        // unplugged.
        val exoPlayer = ExoPlayer.Builder(this, FadeRenderersFactory(this))
            .setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(), true)
            .setHandleAudioBecomingNoisy(true)
            .build()
        // The default play mode is list recycle.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        // The session gets the wrapper, so session commands go through CustomPlayer.
        val player = CustomPlayer(exoPlayer)
        // Tapping the notification opens MediaPlayerActivity.
        val activity = PendingIntent.getActivity(this, 0, Intent(this, MediaPlayerActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        session = MediaLibrarySession.Builder(this, player, LibraryCallback(player))
            .setSessionActivity(activity)
            .build()
        setMediaNotificationProvider(MNotificationProvider(this))
        // Set once the session exists; until then, Player.currentPlayer falls back to the caller's
        // own player.
        CustomPlayer.sessionPlayer = player
    }

    /**
     * Every controller, MPlayer's browser included, gets this one session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = session

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = session?.player
        // When the app is swiped from recents, the service stops unless something is set to play:
        // no session, a pause or an empty queue all end it.
        if (player == null || !player.playWhenReady || player.mediaItemCount == 0) stopSelf()
    }

    override fun onDestroy() {
        // Cleared first, so in-process callers can't reach a player that is being released.
        CustomPlayer.sessionPlayer = null
        session?.run {
            // Releasing the wrapper releases the ExoPlayer; session is then nulled, so
            // onGetSession answers null.
            player.release()
            release()
        }
        session = null
        super.onDestroy()
    }

    private class FadeRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
        /**
         * A null sink from super stays null; otherwise all audio output goes through the fade.
         */
        override fun buildAudioSink(context: Context, enableFloatOutput: Boolean, enableAudioTrackPlaybackParams: Boolean): AudioSink? =
            super.buildAudioSink(context, enableFloatOutput, enableAudioTrackPlaybackParams)?.let { FadeTransitionAudioSink(it) }
    }

    private class LibraryCallback(private val player: CustomPlayer) : MediaLibrarySession.Callback {

        override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
            // The defaults plus each CustomCommand; without these, the session rejects
            // SEEK_TO_NEXT and SEEK_TO_PREVIOUS before onCustomCommand is reached.
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
            CustomCommand.entries.forEach { commands.add(it.toSessionCommand()) }
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(commands.build())
                .build()
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: android.os.Bundle
        ): ListenableFuture<SessionResult> {
            // Unknown actions get RESULT_ERROR_NOT_SUPPORTED; known ones seek at once and report
            // success even when nothing moved, e.g. on an empty queue.
            when (CustomCommand.of(customCommand)) {
                CustomCommand.SeekToNext -> player.seekToNextWrapping()
                CustomCommand.SeekToPrevious -> player.seekToPreviousWrapping()
                null -> return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
            }
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // Browsable but not playable: a folder for the history.
            val root = MediaItem.Builder().setMediaId(ROOT_ID)
                .setMediaMetadata(MediaMetadata.Builder().setIsBrowsable(true).setIsPlayable(false).build())
                .build()
            return Futures.immediateFuture(LibraryResult.ofItem(root, params))
        }

        override fun onGetItem(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // Looks for a history row first, then a local file; anything else is
            // RESULT_ERROR_BAD_VALUE.
            val item = PlaybackHistory.itemFor(mediaId)
            return Futures.immediateFuture(
                if (item != null) LibraryResult.ofItem(item, null) else LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE)
            )
        }

        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
            // parentId is not checked, so every parent lists the history. Pages are zero-based:
            // page 2 with pageSize 20 drops 40 rows and takes rows 40 to 59, and a page past the
            // end is empty.
            val items = PlaybackHistory.getHistoryItems().drop(page * pageSize).take(pageSize)
            return Futures.immediateFuture(LibraryResult.ofItemList(items, params))
        }

        /** Items from a controller arrive without their URIs; the media id is enough to rebuild them. */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> = Futures.immediateFuture(mediaItems.map { item ->
            if (item.localConfiguration != null) item
            else (PlaybackHistory.itemFor(item.mediaId) ?: item.buildUpon().setUri(item.mediaId).build())
                .buildUpon().setMediaMetadata(item.mediaMetadata).build()
        }.toMutableList())
    }

    companion object {
        private const val ROOT_ID = "root"
    }
}
