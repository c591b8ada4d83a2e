package com.garvovex.quick.edit.music.media3.service

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.blankj.utilcode.util.LogUtils
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import java.io.File

/**
 * The play history kept in Room (MediaItemInfo rows, newest first) and its conversion to media
 * items. A media id is the row's url: a file path for local files, a scheme-less address for
 * online ones.
 */
object PlaybackHistory {

    fun getHistoryItems(): List<MediaItem> = runCatching {
        AppDataBase.getInstance().getQuickMusicDao().findOrdByList().map { toMediaItem(it) }
    }.onFailure { LogUtils.e("PlaybackHistory", it) }.getOrDefault(emptyList())

    fun toMediaItem(info: MediaItemInfo): MediaItem {
        val metadata = MediaMetadata.Builder()
            .setTitle(info.title)
            .setSubtitle(info.singer)
            .setArtist(info.singer)
            .setArtworkUri(info.poster?.takeIf { it.isNotEmpty() }?.toUri())
            .setArtworkData(info.embeddedPicture, MediaMetadata.PICTURE_TYPE_FRONT_COVER)
            .setIsBrowsable(false)
            .setIsPlayable(true)
            .build()
        return MediaItem.Builder()
            .setMediaId(info.url ?: "")
            .setUri(info.getNewUrl())
            .setMediaMetadata(metadata)
            .build()
    }

    /** The item for a media id: its history row, else the local file it names; null otherwise. */
    fun itemFor(mediaId: String): MediaItem? {
        val row = runCatching { AppDataBase.getInstance().getQuickMusicDao().find("url", mediaId) }.getOrNull()
        return when {
            row != null -> toMediaItem(row)
            File(mediaId).isFile -> toMediaItem(MediaItemInfo().convertToItem(mediaId))
            else -> null
        }
    }
}
