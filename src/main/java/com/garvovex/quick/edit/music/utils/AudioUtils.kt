package com.garvovex.quick.edit.music.utils

import android.media.MediaMetadataRetriever

object AudioUtils {

    /**
     * The duration in milliseconds that the file's metadata gives, or null when it cannot be read.
     */
    @JvmStatic
    fun getAudioDurationMs(path: String?): Long? {
        if (path.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
            null
        } finally {
            runCatching { retriever.release() }
        }
    }
}
