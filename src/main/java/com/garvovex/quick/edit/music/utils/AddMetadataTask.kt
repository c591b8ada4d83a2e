/*
 * Copies an OGG file to the output path, rewrites its title, genre, artist, album, year and, when
 * given, cover tags in that copy, then passes the result to addMetadataFinish on the main thread.
 * Any exception during copy, read or commit is logged and becomes a plain false result.
 */
package com.garvovex.quick.edit.music.utils

import android.util.Log
import com.blankj.utilcode.util.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.AndroidArtwork

internal suspend fun addMetadataTask(
    inputFile: File,
    outputFile: File,
    title: String?,
    genre: String?,
    artist: String?,
    album: String?,
    year: String?,
    coverPath: String?,
    saveOutput: () -> Unit,
    onComplete: (Boolean, String?) -> Unit,
) {
    // The default genre entry counts as no genre.
    val normalizedGenre = genre?.takeIf { it != Utils.getApp().getString(2132083467) }
    val updated = runCatching {
        inputFile.copyTo(outputFile)
        val audioFile = MediaUtils.readOggAudioFile(outputFile)
        var saved = false
        if (audioFile != null) {
            val tag = audioFile.tagOrCreateAndSetDefault
            // listOf runs every replace call before all checks the results, so each field is
            // attempted even when an earlier one fails; a single false skips the artwork and the
            // commit.
            val fieldsUpdated = listOf(
                MediaUtils.replaceTagField(tag, FieldKey.TITLE, title),
                MediaUtils.replaceTagField(tag, FieldKey.GENRE, normalizedGenre),
                MediaUtils.replaceTagField(tag, FieldKey.ARTIST, artist),
                MediaUtils.replaceTagField(tag, FieldKey.ALBUM, album),
                MediaUtils.replaceYearField(tag, year),
            ).all { it }
            if (fieldsUpdated) {
                if (!coverPath.isNullOrBlank()) {
                    // Existing artwork is cleared before the new cover is set; a null or blank
                    // coverPath leaves the copied artwork untouched.
                    tag.deleteArtworkField()
                    tag.setField(AndroidArtwork.createArtworkFromFile(File(coverPath)))
                }
                audioFile.commit()
                // Success needs the committed file to exist and be non-empty.
                saved = outputFile.isFile && outputFile.length() > 0L
            }
        }
        saved
    }.getOrElse {
        Log.e("MediaUtils", "Failed to update OGG metadata", it)
        false
    }

    withContext(Dispatchers.Main) {
        addMetadataFinish(
            updated = updated,
            saveOutput = saveOutput,
            outputFile = outputFile,
            onComplete = onComplete,
        )
    }
}
