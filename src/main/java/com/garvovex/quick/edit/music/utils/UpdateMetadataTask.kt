/*
 * Defers writing title, artist, album, year and genre tags into the output file until invoked,
 * passing the file's absolute path and name to the media manager.
 */
package com.garvovex.quick.edit.music.utils

import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

/**
 * Tag fields may be null and are passed on unchanged; onComplete receives a success flag and a
 * nullable path.
 */
class UpdateMetadataTask(
    private val outputFile: File,
    private val title: String?,
    private val artist: String?,
    private val album: String?,
    private val year: String?,
    private val genre: String?,
    private val onComplete: (Boolean, String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Failure goes to ErrorHandler with the output file, and success goes to SavedPathHandler;
        // both report to onComplete.
        MediaManager.updateMediaMetadata(
            audioPath = outputFile.absolutePath,
            fileName = outputFile.name,
            title = title,
            artist = artist,
            album = album,
            year = year,
            genre = genre,
            onError = ErrorHandler(outputFile, 1, onComplete),
            callback = SavedPathHandler({ ok, path -> onComplete(ok as Boolean, path as String?) }, 0)
        )
    }
}
