/*
 * Formats millisecond durations as clock strings and lists the audio files in the external media
 * store as MusicInfo objects, newest-modified first. The listing runs one MediaStore query and
 * drops rows whose path is missing or whose file no longer exists. Each MusicInfo is filled from
 * column values or fallbacks, and its detail text is built with formatShortDuration. That
 * formatter writes into one shared StringBuilder, which each call clears first.
 */
package com.garvovex.quick.edit.music.utils

import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.bean.MusicInfo
import java.io.File
import java.util.Formatter
import java.util.Locale

object LocalMusicUtils {
    /**
     * One builder is reused by every formatShortDuration call; mFormatter appends into it and is
     * created on first use with the default locale.
     */
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatterLazy = lazy { Formatter(formatBuilder, Locale.getDefault()) }
    private val mFormatter: Formatter
        get() = formatterLazy.value


    /**
     * Always shows minutes, seconds and milliseconds, and adds an hours field only from one hour
     * up; null and negative input give 00:00.000. For example, 3,723,456 ms gives 01:02:03.456 and
     * 65,000 ms gives 01:05.000.
     */
    fun formatDuration(millis: Long?): String {
        val durationMs = millis ?: 0
        val safeTimeMs = if (durationMs < 0) 0 else durationMs
        val totalSeconds = safeTimeMs / 1000
        val milliseconds = safeTimeMs % 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d.%03d", minutes, seconds, milliseconds)
        }
    }


    /**
     * Works like formatDuration but drops milliseconds, leaves hours unpadded and does not clamp
     * negative input; 3,723,456 ms gives 1:02:03 and 65,000 ms gives 01:05.
     */
    fun formatShortDuration(millis: Long?): String {
        val durationMs = millis ?: 0
        val totalSeconds = durationMs / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        // The Formatter appends, so the shared builder is emptied first to keep earlier results
        // out of this one.
        formatBuilder.setLength(0)
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds)
                .toString()
        }
    }

    /**
     * These are the columns read for each row; each is looked up by name below, and an absent one
     * gets a fallback.
     */
    private val PROJECTION = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.MIME_TYPE,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.DATE_MODIFIED
    )

    /**
     * Runs the query on the calling thread and calls listener once with the result; a failed query
     * or a null cursor gives an empty list.
     */
    fun setDataListener(listener: (List<MusicInfo>) -> Unit) {
        val musicList = ArrayList<MusicInfo>()
        try {
            // The sort is DATE_MODIFIED descending, so the newest files come first; use closes the
            // cursor when the loop ends.
            Utils.getApp().contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null,
                null,
                MediaStore.Audio.Media.DATE_MODIFIED + " desc"
            )?.use { cursor ->
                val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val pathIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                val nameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                val durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)
                val sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)
                val albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                val albumNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                val dateModifiedIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)
                while (cursor.moveToNext()) {
                    // Rows are handled one at a time: a row that throws is logged and skipped, and
                    // the rest still load.
                    try {
                        // A row with no path, or whose file has been deleted, is dropped before
                        // any other column is read.
                        val path = if (pathIndex >= 0 && !cursor.isNull(pathIndex)) cursor.getString(pathIndex) else null
                        if (path.isNullOrEmpty())
                            continue
                        val file = File(path)
                        if (!file.exists())
                            continue
                        // Each column falls back when its index is -1 or its value is null:
                        // duration, album id and id become 0, name becomes the file name, artist
                        // and album become empty, and MIME type becomes audio/mpeg.
                        val duration = if (durationIndex >= 0 && !cursor.isNull(durationIndex)) cursor.getLong(durationIndex) else 0L
                        val displayName =
                            if (nameIndex >= 0 && !cursor.isNull(nameIndex)) cursor.getString(nameIndex) else file.name
                        val artist = if (artistIndex >= 0 && !cursor.isNull(artistIndex)) cursor.getString(artistIndex) else ""
                        val mimeType =
                            if (mimeTypeIndex >= 0 && !cursor.isNull(mimeTypeIndex)) cursor.getString(mimeTypeIndex) else "audio/mpeg"
                        // Size is read as a string and parsed below; a missing or unparseable
                        // value falls back to the file's length on disk.
                        val sizeString =
                            if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) cursor.getString(sizeIndex) else null
                        val albumId = if (albumIdIndex >= 0 && !cursor.isNull(albumIdIndex)) cursor.getLong(albumIdIndex) else 0L
                        val albumName =
                            if (albumNameIndex >= 0 && !cursor.isNull(albumNameIndex)) cursor.getString(albumNameIndex) else ""
                        val id = if (idIndex >= 0 && !cursor.isNull(idIndex)) cursor.getLong(idIndex) else 0L
                        val dateModifiedSeconds = if (dateModifiedIndex >= 0 && !cursor.isNull(dateModifiedIndex)) cursor.getLong(dateModifiedIndex) else 0L
                        // date_modified is stored in seconds; fall back to the file's own timestamp
                        val lastModifiedMillis = if (dateModifiedSeconds > 0) dateModifiedSeconds * 1000 else file.lastModified()
                        val size = sizeString?.toLongOrNull() ?: file.length()
                        musicList.add(MusicInfo().apply {
                            this.path = path
                            this.size = size
                            this.duration = duration
                            this.thumbPath = path
                            this.singer = artist
                            this.type = mimeType
                            this.filename = displayName
                            this.id = id
                            this.albumId = albumId
                            this.albumName = albumName
                            this.lastModified = lastModifiedMillis
                            // The detail is the short duration, three spaces, then the date; for
                            // example, 65,000 ms gives 01:05 followed by the formatted
                            // modification date.
                            this.formattedDetail = formatShortDuration(duration) + "   " + TimeFormatUtils.formatDate(lastModifiedMillis)
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs even after a failed query, so the listener always gets a list, which may be
        // empty.
        listener.invoke(musicList)
    }
}
