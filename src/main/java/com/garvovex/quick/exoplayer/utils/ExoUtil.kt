package com.garvovex.quick.exoplayer.utils

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory

/**
 * The player's shared pieces: renderers, the data source (files, content and http) and the
 * download tracker.
 */
@UnstableApi
object ExoUtil {

    private var downloadTracker: DownloadTracker? = null

    /** With preferExtensionRenderer, extension decoders (when present) go before the platform's. */
    fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory =
        DefaultRenderersFactory(context.applicationContext).setExtensionRendererMode(
            if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        )

    fun getDataSourceFactory(context: Context): DataSource.Factory = DefaultDataSource.Factory(context.applicationContext)

    @Synchronized
    fun getDownloadTracker(context: Context): DownloadTracker =
        downloadTracker ?: DownloadTracker(context.applicationContext).also { downloadTracker = it }

    /** A path without a scheme plays as a local file. */
    fun getMediaItem(uri: String?, title: String?): MediaItem =
        MediaItem.Builder()
            .setUri(uri)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
            .build()
}
