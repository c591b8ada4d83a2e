/*
 * Calls applyArtworkToAudio with the output, audioPath and optional coverPath on the caller's
 * dispatcher, then switches to Dispatchers.Main so saveConvertedOutputFinish runs the callbacks
 * there.
 */
package com.garvovex.quick.edit.music.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveConvertedOutputTask(
    outputFile: File,
    audioPath: String,
    coverPath: String?,
    saveOutput: () -> Unit,
    onComplete: (Boolean, String?) -> Unit,
) {
    val artworkSaved = MediaUtils.applyArtworkToAudio(outputFile, audioPath, coverPath)
    withContext(Dispatchers.Main) {
        saveConvertedOutputFinish(artworkSaved, saveOutput, outputFile, onComplete)
    }
}
