package com.garvovex.quick.edit.music.manager

import android.util.Log
import com.garvovex.quick.edit.music.utils.MediaUtils
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.AndroidArtwork
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag
import java.io.File

/** Writes the tags, the cover and the lyric of an audio file in place, with jaudiotagger. */
object EnhancedAudioFile {

    /**
     * A blank [title] and null fields clear those tags. [workStart] is told (true) before the file
     * is rewritten. False when the file cannot be read or written (a content Uri has no file).
     */
    fun updateMetadataAndCover(
        path: String,
        title: String,
        artist: String?,
        album: String?,
        year: String?,
        genre: String?,
        lyric: String?,
        coverFile: File?,
        workStart: ((preLoad: Boolean) -> Unit)?
    ): Boolean = runCatching {
        val file = File(path)
        val audioFile = if (MediaUtils.getExtensionOf(file.name) in setOf("ogg", "oga", "opus")) {
            MediaUtils.readOggAudioFile(file)
        } else {
            AudioFileIO.read(file)
        } ?: return false
        workStart?.invoke(true)
        val tag = audioFile.tagOrCreateAndSetDefault
        MediaUtils.replaceTagField(tag, FieldKey.TITLE, title)
        MediaUtils.replaceTagField(tag, FieldKey.ARTIST, artist)
        MediaUtils.replaceTagField(tag, FieldKey.ALBUM, album)
        MediaUtils.replaceTagField(tag, FieldKey.GENRE, genre)
        if (tag is VorbisCommentTag) MediaUtils.replaceYearField(tag, year)
        else MediaUtils.replaceTagField(tag, FieldKey.YEAR, year)
        if (lyric != null) MediaUtils.replaceTagField(tag, FieldKey.LYRICS, lyric)
        if (coverFile != null && coverFile.isFile) {
            runCatching { tag.deleteArtworkField() }
            tag.setField(AndroidArtwork.createArtworkFromFile(coverFile))
        }
        audioFile.commit()
        true
    }.onFailure {
        Log.w("EnhancedAudioFile", "写入音频标签失败: $path", it)
    }.getOrDefault(false)
}
