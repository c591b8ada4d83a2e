/*
 * Builds the session's notification whenever Media3 asks, from the player's current metadata and
 * play state. createNotification makes sure the channel exists. It then fills a builder with text,
 * tap and dismiss intents and three actions, and returns at once without a cover. Artwork bytes
 * are decoded on one background thread, and the bitmap, with the same builder and callback, is
 * handed back to the main thread for a later republish. All notifications share NOTIFICATION_ID,
 * so each one replaces the last.
 */
package com.garvovex.quick.edit.music.media3.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper
import androidx.media3.session.R
import com.google.common.collect.ImmutableList
import java.util.concurrent.Executors

/**
 * The playback notification: title, artist, previous / play-pause / next and the cover. The cover
 * is decoded off the main thread and put in by MediaNotificationTask.
 */
class MNotificationProvider(private val context: Context) : MediaNotification.Provider {

    override fun createNotification(
        mediaSession: MediaSession,
        customLayout: ImmutableList<CommandButton>,
        actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback
    ): MediaNotification {
        // Channels are needed from API 26 on; the null check makes creation happen only once.
        ensureChannel()
        val player = mediaSession.player
        val metadata = player.mediaMetadata
        // The title falls back to displayTitle and the text to subtitle. Dismissing the
        // notification sends COMMAND_STOP. Compact view indices 0, 1 and 2 are the three actions
        // added below, in order: previous, play/pause, next.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.media3_notification_small_icon)
            .setContentTitle(metadata.title ?: metadata.displayTitle)
            .setContentText(metadata.artist ?: metadata.subtitle)
            .setContentIntent(mediaSession.sessionActivity)
            .setDeleteIntent(actionFactory.createMediaActionPendingIntent(mediaSession, Player.COMMAND_STOP.toLong()))
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(MediaStyleNotificationHelper.MediaStyle(mediaSession).setShowActionsInCompactView(0, 1, 2))
        builder.addAction(actionFactory.createMediaAction(mediaSession,
            IconCompat.createWithResource(context, R.drawable.media3_icon_previous),
            context.getString(R.string.media3_controls_seek_to_previous_description), Player.COMMAND_SEEK_TO_PREVIOUS))
        // playWhenReady picks the icon, so a buffering item still shows pause; both icons send
        // COMMAND_PLAY_PAUSE.
        if (player.playWhenReady) {
            builder.addAction(actionFactory.createMediaAction(mediaSession,
                IconCompat.createWithResource(context, R.drawable.media3_icon_pause),
                context.getString(R.string.media3_controls_pause_description), Player.COMMAND_PLAY_PAUSE))
        } else {
            builder.addAction(actionFactory.createMediaAction(mediaSession,
                IconCompat.createWithResource(context, R.drawable.media3_icon_play),
                context.getString(R.string.media3_controls_play_description), Player.COMMAND_PLAY_PAUSE))
        }
        builder.addAction(actionFactory.createMediaAction(mediaSession,
            IconCompat.createWithResource(context, R.drawable.media3_icon_next),
            context.getString(R.string.media3_controls_seek_to_next_description), Player.COMMAND_SEEK_TO_NEXT))
        // Without artwork bytes there is no large icon; with them, this method returns before
        // decoding ends.
        metadata.artworkData?.let { loadBitmapIntoNotification(it, builder, onNotificationChangedCallback) }
        return MediaNotification(NOTIFICATION_ID, builder.build())
    }

    /**
     * Returns false for every custom action: the buttons use only player commands.
     */
    override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle) = false

    private fun loadBitmapIntoNotification(
        data: ByteArray,
        builder: NotificationCompat.Builder,
        callback: MediaNotification.Provider.Callback
    ) {
        // Read on the calling thread; the cover is later scaled to a square of this side, in
        // pixels.
        val size = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        loader.execute {
            // Bytes that don't decode give null, and the notification keeps no cover.
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return@execute
            mainHandler.post { MediaNotificationTask(builder, bitmap, callback, size).invoke() }
        }
    }

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_LOW))
        }
    }

    companion object {
        const val NOTIFICATION_ID = 1001
        private const val CHANNEL_ID = "quick_music_playback"
        /**
         * One thread for all providers, so covers decode one at a time, in request order.
         */
        private val loader = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Puts the cover, scaled to size x size, into the notification and republishes it. */
        @JvmStatic
        fun updateNotification(
            builder: NotificationCompat.Builder,
            largeIcon: Bitmap,
            callback: MediaNotification.Provider.Callback,
            size: Int
        ): Any {
            // Scaling with filtering to size x size stretches a non-square cover rather than
            // cropping it.
            builder.setLargeIcon(Bitmap.createScaledBitmap(largeIcon, size, size, true))
            // Building again keeps the text and actions set in createNotification; the shared id
            // makes this replace the notification already shown.
            callback.onNotificationChanged(MediaNotification(NOTIFICATION_ID, builder.build()))
            return Unit
        }
    }
}
