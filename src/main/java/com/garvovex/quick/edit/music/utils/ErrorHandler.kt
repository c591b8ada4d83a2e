/*
 * Error callback that logs the message under a tag chosen by kind, deletes the output file and
 * reports failure with a null message through onComplete; the branches differ only in log tag and
 * format.
 */
package com.garvovex.quick.edit.music.utils

import android.util.Log
import java.io.File

// kind 0 reports FFmpeg errors, any other value MediaStore errors.
internal class ErrorHandler(
    private val outputFile: File,
    private val kind: Int,
    private val onComplete: (Boolean, String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(error: String) {
        when (kind) {
            0 -> {
                Log.e("FFmpegError", "onError: $error")
                outputFile.delete()
                onComplete(false, null)
            }
            else -> {
                Log.e("MediaStoreError", error)
                outputFile.delete()
                onComplete(false, null)
            }
        }
    }
}
