package com.garvovex.quick.edit.music.utils

import java.io.File

/**
 * Success is judged by the file's own contents; the path passed to invoke is ignored.
 */
class PcmConvertCallback(
    private val file: File,
    private val onSuccess: ((String) -> Unit)?,
    private val onError: ((String) -> Unit)?,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(outputPath: String) {
        if (MediaUtils.isNonEmptyFile(file)) {
            onSuccess?.invoke(file.path)
        } else {
            file.delete()
            // Variant 0 reports a failed PCM conversion, any other variant a failed mix
            onError?.invoke(if (variant == 0) "PCM 转换未生成有效文件" else "混音未生成有效文件")
        }
    }
}
