/*
 * Finishes a metadata edit: on success runs saveOutput, otherwise deletes the output and reports
 * failure.
 */
package com.garvovex.quick.edit.music.utils

import java.io.File

internal fun addMetadataFinish(
    updated: Boolean,
    saveOutput: () -> Unit,
    outputFile: File,
    onComplete: (Boolean, String?) -> Unit,
) {
    if (updated) {
        saveOutput()
    } else {
        outputFile.delete()
        onComplete(false, null)
    }
}
