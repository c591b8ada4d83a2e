/*
 * Saves an audio file with new tags into the device media store and reports the result on the main
 * thread. run checks the source, builds the save target and MIME type, and clears any remembered
 * URI for the source path. It then chooses the Q-and-later or the legacy save by SDK level.
 * Afterwards it may delete a temporary source and sends the outcome to callback or onFailure.
 */
package com.garvovex.quick.edit.music.manager

import android.os.Build
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class UpdateMediaMetadataTask(
    private val audioPath: String,
    private val title: String?,
    private val displayName: String?,
    private val artist: String?,
    private val album: String?,
    private val year: String?,
    private val genre: String?,
    private val subDir: String?,
    private val dest: File?,
    private val deleteSource: Boolean,
    private val onFailure: ((String) -> Unit)?,
    private val callback: (String) -> Unit
) {
    suspend fun run() {
        val context = Utils.getApp()
        val sourceFile = File(audioPath)
        // When the source is missing or not a regular file, the run stops here. Without onFailure
        // the user only sees a toast, and callback is not called.
        if (!MediaManager.isRegularFile(sourceFile)) {
            withContext(Dispatchers.Main) {
                if (onFailure == null) {
                    ToastUtils.show(R.string.write_info_failure)
                }
                onFailure?.invoke("Source audio file does not exist or is empty: $audioPath")
            }
            return
        }

        val saveTarget = MediaManager.createSaveTarget(sourceFile, title, displayName)
        // Falls back to the wildcard audio type when the path gives no MIME type.
        val mimeType = MediaManager.getMimeType(sourceFile.path) ?: "audio/*"
        val contentResolver = context.contentResolver

        MediaManager.savedUriBySourcePath.remove(sourceFile.absolutePath)

        // Only the legacy save receives dest.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaManager.saveToMediaStoreQPlus(
                resolver = contentResolver,
                sourceFile = sourceFile,
                target = saveTarget,
                artist = artist,
                album = album,
                year = year,
                genre = genre,
                mimeType = mimeType,
                subDir = subDir
            )
        } else {
            MediaManager.saveToMediaStoreLegacy(
                resolver = contentResolver,
                sourceFile = sourceFile,
                target = saveTarget,
                dest = dest,
                artist = artist,
                album = album,
                year = year,
                genre = genre,
                mimeType = mimeType,
                subDir = subDir
            )
        }

        val savedPath = result.path
        // Only a saved copy on disk that is not the source itself counts; content URIs do not.
        val isDifferentFile = savedPath != null && !(
                savedPath.startsWith("content://", ignoreCase = true) ||
                        MediaManager.sameFile(sourceFile, File(savedPath))
                )
        // The source is deleted only when all four conditions hold: deletion was asked for, the
        // save succeeded, the saved path is a separate file, and the source is temporary. A save
        // that returns a content URI keeps the source.
        if (deleteSource && result.success && isDifferentFile && MediaManager.isTemporarySource(sourceFile)) {
            MediaManager.deleteQuietly(sourceFile)
        }

        withContext(Dispatchers.Main) {
            // When the save gives no path, the source path is reported instead.
            val finalPath = savedPath ?: sourceFile.absolutePath
            if (!result.success) {
                // On failure without onFailure, callback still receives a path after the toast.
                // callback alone therefore cannot tell success from failure.
                if (onFailure == null) {
                    ToastUtils.show(R.string.write_info_failure)
                    callback(finalPath)
                } else {
                    onFailure.invoke("Failed to save audio to MediaStore: ${saveTarget.displayName}")
                }
            } else {
                callback(finalPath)
            }
        }
    }
}
