package com.garvovex.quick.edit.music.media3.wrapper

import android.os.ParcelFileDescriptor
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import java.io.File

/**
 * Stand-in for the app's native TagLib binding (a JNI library the build does not have). It takes
 * over the file descriptor, finds the file it opens (/proc/self/fd) and writes the lyrics tag there
 * with JAudioTagger; false when that file can't be found or written.
 */
object Taglib {

    @JvmStatic
    fun writeLyricInto(fd: Int, lyric: String): Boolean {
        val descriptor = runCatching { ParcelFileDescriptor.adoptFd(fd) }.getOrNull() ?: return false
        return try {
            val file = File("/proc/self/fd/$fd").canonicalFile
            if (!file.isFile) return false
            val audioFile = AudioFileIO.read(file)
            audioFile.tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, lyric)
            audioFile.commit()
            true
        } catch (e: Exception) {
            false
        } finally {
            runCatching { descriptor.close() }
        }
    }
}
