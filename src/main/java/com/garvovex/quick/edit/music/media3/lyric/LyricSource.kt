package com.garvovex.quick.edit.music.media3.lyric

import androidx.media3.common.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import java.io.File

/**
 * Finds the lyrics of a playing item: an .lrc file next to the audio file, else the lyrics tag
 * embedded in it. Answers the LRC text and its translation ("" when there is none), or null.
 */
class LyricSource {

    suspend fun fetchLyrics(mediaItem: MediaItem): Pair<String, String>? = withContext(Dispatchers.IO) {
        val file = File(mediaItem.mediaId)
        if (!file.isFile) return@withContext null
        val lrc = File(file.parentFile, file.nameWithoutExtension + ".lrc").takeIf { it.isFile }?.readText()
            ?: runCatching { AudioFileIO.read(file).tag?.getFirst(FieldKey.LYRICS) }.getOrNull()
        lrc?.takeIf { it.isNotBlank() }?.let { it to "" }
    }
}
