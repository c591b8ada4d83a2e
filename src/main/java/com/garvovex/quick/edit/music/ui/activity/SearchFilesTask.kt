/*
 * Collects MusicInfo entries from the files under the external storage root through
 * setSearchFileIterative, then applies them on the main thread.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Environment
import com.garvovex.quick.edit.music.bean.MusicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchFilesTask(private val activity: FileManagerActivity) {
    suspend operator fun invoke() {
        val newAllData = mutableListOf<MusicInfo>()
        val root = Environment.getExternalStorageDirectory()
        // If listFiles returns null, the empty list is still applied.
        root.listFiles()?.let { files -> activity.setSearchFileIterative(files, newAllData) }
        withContext(Dispatchers.Main) { SearchResultUpdate(activity, newAllData)() }
    }
}
