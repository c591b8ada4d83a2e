package com.garvovex.quick.edit.music.widget

import android.media.MediaMetadataRetriever

object EmbeddedPictureLoader {

    /**
     * The cover picture embedded in the audio file, or null when it has none or cannot be read.
     */
    @JvmStatic
    fun loadEmbeddedPicture(path: String?): ByteArray? {
        if (path.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.embeddedPicture
        } catch (e: Exception) {
            null
        } finally {
            runCatching { retriever.release() }
        }
    }
}
