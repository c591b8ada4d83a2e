/*
 * Puts the given file's absolute path into the activity's searchName state, overwriting any
 * earlier value.
 */
package com.garvovex.quick.edit.music.ui.activity

import java.io.File

internal class SearchFileNameUpdate(
    private val activity: FileManagerActivity,
    private val currentFile: File,
) {
    operator fun invoke() {
        activity.searchName.value = currentFile.absolutePath
    }
}
