package com.garvovex.quick.edit.music.utils

import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.Utils
import java.io.File

/** A work file of the tools in the temp music folder; an existing file of that name is reused. */
fun getTempMusicFile(fileName: String): File = File(TempPaths.TEMP_MUSIC_PATH, fileName)

/**
 * [fileName] in the folder [dirPath], or, when that name is taken, the first free "name(1).ext",
 * "name(2).ext", … . The folder is not created.
 */
fun getUniqueFileInDir(dirPath: String, fileName: String): File {
    val dir = File(dirPath)
    val first = File(dir, fileName)
    val base = first.nameWithoutExtension
    val ext = first.extension
    var file = first
    var index = 1
    while (file.exists()) {
        file = File(dir, if (ext.isEmpty()) "$base($index)" else "$base($index).$ext")
        index++
    }
    return file
}

/** Names of saved results. */
object FileNameUtils {
    /**
     * [fileName], or the first "name(1).ext", "name(2).ext", … that is free as the save dialog
     * checks it: no file of that name in [dirPath] and no audio row of the media library with that
     * path or display name. The name alone, or with [withPath] its full path.
     */
    @JvmStatic
    fun buildUniqueFileName(dirPath: String, fileName: String, withPath: Boolean): String {
        val first = File(dirPath, fileName)
        var file = first
        var index = 1
        while (file.exists() || isListed(file)) {
            val ext = if (first.extension.isEmpty()) "" else ".${first.extension}"
            file = File(dirPath, "${first.nameWithoutExtension}($index)$ext")
            index++
        }
        return if (withPath) file.path else file.name
    }

    private fun isListed(file: File): Boolean = runCatching {
        Utils.getApp().contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media._ID),
            "(_data = ?) OR (_display_name = ?)", arrayOf(file.absolutePath, file.name), null
        )?.use { it.count > 0 }
    }.getOrNull() == true
}

/** The MIME type the file's metadata gives, else the one its extension stands for, else null. */
fun String.getMimeTypeFromMetadata(): String? {
    val retriever = MediaMetadataRetriever()
    val fromMetadata = try {
        retriever.setDataSource(this)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
    } catch (e: Exception) {
        null
    } finally {
        runCatching { retriever.release() }
    }
    return fromMetadata ?: MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(substringAfterLast('.', "").lowercase())
}
