/*
 * Callback for the end of a concatenation; its string argument is ignored. The temp file is always
 * deleted; an output failing isNonEmptyFile is deleted and reported through onError, otherwise the
 * part files are deleted and onSuccess gets the output path.
 */
package com.garvovex.quick.edit.music.utils

import com.blankj.utilcode.util.FileUtils
import com.garvovex.quick.edit.music.ui.activity.AudioPickerCallback
import java.io.File

internal class ConcatResultHandler(
    private val tempFile: File,
    private val outputFile: File,
    private val onError: AudioPickerCallback?,
    private val partFiles: ArrayList<File>,
    private val onSuccess: AudioPickerCallback?,
) : (String) -> Unit {
    override fun invoke(it: String) {
        tempFile.delete()
        if (!MediaUtils.isNonEmptyFile(outputFile)) {
            outputFile.delete()
            onError?.invoke("拼接未生成有效文件")
        } else {
            partFiles.forEach { FileUtils.delete(it) }
            onSuccess?.invoke(outputFile.path)
        }
    }
}
