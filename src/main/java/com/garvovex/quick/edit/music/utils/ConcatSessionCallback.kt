/*
 * Handles the end of an FFmpeg concat session. It decides success from the return code and the
 * output file, reports the result to the caller, then deletes the four temporary files whatever
 * the outcome.
 */
package com.garvovex.quick.edit.music.utils

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import java.io.File

class ConcatSessionCallback(
    private val outputFile: File,
    private val progressCallback: ((Int) -> Unit)?,
    private val resultCallback: ((Boolean, String) -> Unit)?,
    private val resultTag: String,
    private val tempFileA: File,
    private val tempFileB: File,
    private val tempFileC: File,
    private val tempFileD: File,
) : FFmpegSessionCompleteCallback {

    override fun apply(session: FFmpegSession) {
        val returnCode = session.getReturnCode()
        // Success needs return code 0 and a non-empty output file, so a zero exit that wrote
        // nothing still counts as failure.
        val success = (returnCode != null && returnCode.getValue() == 0) && outputFile.isFile && outputFile.length() > 0

        if (success) {
            progressCallback?.invoke(100)
            resultCallback?.invoke(true, resultTag)
        } else {
            // The message carries the fail stack trace, or the return code when that trace is
            // null.
            resultCallback?.invoke(false, "拼接失败: ${session.getFailStackTrace() ?: session.getReturnCode()}")
        }

        // 清理临时文件
        AudioCutUtils.deleteTempFiles(tempFileA, tempFileB, tempFileC, tempFileD)
    }
}
