/*
 * Checks an output file after a step finishes: an empty or missing file is deleted and onValid
 * runs; a non-empty one either runs onInvalid directly or first gets its title tag set from its
 * file name.
 */
package com.garvovex.quick.edit.music.utils

import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class VerifyAndSaveOutput(
    private val file: File,
    private val onValid: () -> Unit,
    private val withMetadata: Boolean,
    private val onInvalid: () -> Unit
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: String) {
        if (MediaUtils.isNonEmptyFile(file)) {
            if (withMetadata) {
                // If this metadata update fails, the file is deleted and onValid runs.
                MediaManager.updateMediaMetadata(
                    audioPath = file.path,
                    title = file.nameWithoutExtension,
                    onError = DeleteFileThenRun(file, onValid, 1),
                    // Variant 0 ignores its argument and only runs the callback
                    callback = BlurLayerAction(onInvalid, 0)
                )
            } else onInvalid()
        } else {
            file.delete()
            onValid()
        }
    }
}
