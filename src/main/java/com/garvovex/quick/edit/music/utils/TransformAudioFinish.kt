/*
 * Ends an audio transform: runs saveOutput if OGG artwork was kept, else deletes the output and
 * calls fail.
 */
package com.garvovex.quick.edit.music.utils

import java.io.File

internal fun transformAudioFinish(
    artworkSaved: Boolean,
    saveOutput: () -> Unit,
    outPut: File,
    fail: (String) -> Unit,
) {
    if (artworkSaved) {
        saveOutput()
    } else {
        outPut.delete()
        fail("Failed to preserve OGG artwork")
    }
}
