/*
 * Completion callback for a decode or trim step that ignores the reported path and checks the file
 * it was built with instead. Variant 0 reports the file name or a decode failure; any other
 * variant validates the trimmed file and then rewrites its metadata, deleting the file if that
 * fails.
 */
package com.garvovex.quick.edit.music.utils

import com.garvovex.quick.edit.music.manager.CallbackAdapter
import com.garvovex.quick.edit.music.manager.MediaManager
import java.io.File

class DecodeOrTrimCallback(
    private val file: File,
    private val onSuccess: ((String) -> Unit)?,
    private val fileName: String?,
    private val onError: ((String) -> Unit)?,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(outputPath: String) {
        if (variant == 0) {
            if (MediaUtils.isNonEmptyFile(file)) {
                // fileName must be non-null here, or the assertion throws.
                onSuccess?.invoke(fileName!!)
            } else {
                file.delete()
                onError?.invoke("PCM 解码未生成有效文件")
            }
        } else {
            // In the trim variant the first callback receives errors and the second one the result
            if (!MediaUtils.isNonEmptyFile(file)) {
                file.delete()
                onSuccess?.invoke("裁剪未生成有效文件")
            } else {
                MediaManager.updateMediaMetadata(
                    audioPath = file.path,
                    title = "${fileName}.mp3",
                    onError = DeleteFileOnError(file, onSuccess, 4),
                    callback = CallbackAdapter(onError as ((Any?) -> Any?)?, 10)
                )
            }
        }
    }
}
