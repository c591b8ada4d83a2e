package com.garvovex.quick.edit.music.media3.lyric

import androidx.media3.common.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.id3.AbstractID3v2Frame
import org.jaudiotagger.tag.id3.AbstractID3v2Tag
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX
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
            ?: runCatching { AudioFileIO.read(file).tag?.let { it.getFirst(FieldKey.LYRICS).ifEmpty { userTextLyric(it) } } }.getOrNull()
        lrc?.takeIf { it.isNotBlank() }?.let { it to "" }
    }

    /**
     * ffmpeg writes no ID3 lyrics frame (USLT): it keeps a "lyrics" tag (as "USLT", or the
     * "lyrics-eng" it read from such a frame) in a user text frame, TXXX, which FieldKey.LYRICS
     * does not read.
     */
    private fun userTextLyric(tag: Tag): String = (tag as? AbstractID3v2Tag)?.getFields("TXXX").orEmpty()
        .mapNotNull { (it as? AbstractID3v2Frame)?.body as? FrameBodyTXXX }
        .firstOrNull { it.description == "USLT" || it.description.startsWith("lyrics", true) }
        ?.firstTextValue.orEmpty()
}
