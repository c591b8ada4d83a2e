package com.garvovex.quick.edit.music

import android.content.ContentValues
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tool tests share: inputs made and results read with Debian's ffmpeg and ffprobe. */
object AudioCheck {

    fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { out }
        return out
    }

    /** An mp3 of [seconds] in a folder of the public Music folder, made from ffmpeg source [source]. */
    fun input(name: String, source: String, seconds: Int): File {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "in/$name.mp3")
        file.parentFile!!.mkdirs()
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "$source:d=$seconds", file.path)
        return file
    }

    /** A file of [seconds] from ffmpeg [source] (lavfi), listed in the media library under Music/in/. */
    fun listed(name: String, source: String = "sine=frequency=440", seconds: Int = 1): File {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val row = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, name)
            put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/in/")
            put(MediaStore.Audio.Media.DURATION, seconds * 1000L)
        })!!
        val file = resolver.query(row, arrayOf(MediaStore.Audio.Media.DATA), null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)) }
        file.parentFile!!.mkdirs()
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "$source:d=$seconds", file.path)
        return file
    }

    /**
     * Robolectric has no MediaStore provider: the bytes the app writes into the first audio row it
     * inserts go to the file returned.
     */
    fun published(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "published")
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        return file
    }

    /** The display name of the first file the app published. */
    fun publishedName(): String? = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        .insertStatements.first().contentValues.getAsString(MediaStore.Audio.Media.DISPLAY_NAME)

    fun probe(file: File, entry: String): String =
        run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", file.path).trim()

    fun durationMs(file: File): Long = (probe(file, "format=duration").toDouble() * 1000).toLong()

    /** Mean loudness in dB of [length] seconds from [from]. */
    fun meanVolume(file: File, from: Double, length: Double): Double {
        val out = run("ffmpeg", "-ss", "$from", "-t", "$length", "-i", file.path, "-af", "volumedetect", "-f", "null", "-")
        return Regex("mean_volume: (-?[0-9.]+) dB").find(out)!!.groupValues[1].toDouble()
    }

    /** Runs the main thread, letting ffmpeg processes and IO work go on, until [done]. */
    fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
