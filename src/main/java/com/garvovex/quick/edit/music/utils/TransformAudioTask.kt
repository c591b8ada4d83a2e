/*
 * Calls applyArtworkToAudio on the output with inVideoPath and a null cover, then switches to
 * Dispatchers.Main so transformAudioFinish runs the callbacks.
 */
package com.garvovex.quick.edit.music.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun transformAudioTask(
    outPut: File,
    inVideoPath: String,
    saveOutput: () -> Unit,
    fail: (String) -> Unit,
) {
    val artworkSaved = MediaUtils.applyArtworkToAudio(outPut, inVideoPath, null)
    withContext(Dispatchers.Main) {
        transformAudioFinish(artworkSaved, saveOutput, outPut, fail)
    }
}
