/*
 * Ends a conversion save: saveOutput if artwork was applied, otherwise the output is deleted and
 * failure reported.
 */
package com.garvovex.quick.edit.music.utils

import java.io.File

internal fun saveConvertedOutputFinish(
    artworkSaved: Boolean,
    saveOutput: () -> Unit,
    outputFile: File,
    onComplete: (Boolean, String?) -> Unit,
) {
    if (artworkSaved) {
        saveOutput()
    } else {
        outputFile.delete()
        onComplete(false, null)
    }
}
