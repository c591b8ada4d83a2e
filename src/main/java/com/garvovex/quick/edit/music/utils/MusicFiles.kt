package com.garvovex.quick.edit.music.utils

import android.media.MediaMetadataRetriever
import android.webkit.MimeTypeMap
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
