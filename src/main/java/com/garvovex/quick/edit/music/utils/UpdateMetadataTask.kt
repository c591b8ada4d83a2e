package com.garvovex.quick.edit.music.utils

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.MediaManager
import com.garvovex.quick.edit.music.ui.activity.AddMetadataCallback
import java.io.File

class UpdateMetadataTask(
    private val outputFile: File,
    private val title: String?,
    private val artist: String?,
    private val album: String?,
    private val genre: String?,
    private val coverUrl: String?,
    private val onComplete: AddMetadataCallback
) : () -> Unit {
    override fun invoke() {
        // A cover URL equal to the default cover string resource is passed as null. Failure goes
        // to ErrorHandler with the output file, and success goes to SavedPathHandler; both report
        // to onComplete.
        MediaManager.updateMediaMetadata(
            filePath = outputFile.absolutePath,
            title = title,
            artist = artist,
            album = album,
            genre = genre,
            coverUrl = coverUrl.takeUnless { it == Utils.getApp().getString(R.string.default_cover_url) },
            originalFileName = outputFile.name,
            onComplete = true,
            onError = ErrorHandler(outputFile, 1, onComplete),
            onSuccess = SavedPathHandler(onComplete, 0)
        )
    }
}
