/*
 * Drives a chain of FFmpeg concat steps: when one session completes, its return code decides
 * whether the next step starts or the whole run stops. On success, every file, list and callback
 * is handed on to AudioCutUtils.concatAudioSegments with the step index and progress start
 * advanced. On failure, the error is reported and the temporary files are removed.
 */
package com.garvovex.quick.edit.music.utils

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class ConcatStep(
    @JvmField val messageCallback: ((Boolean, String) -> Unit)?,
    @JvmField val stepIndex: Int,
    @JvmField val progressStart: Float,
    @JvmField val progressStep: Float,
    @JvmField val sourceFile: File,
    @JvmField val tempFile: File,
    @JvmField val outputFile: File,
    @JvmField val cacheFile: File,
    @JvmField val segments: List<*>,
    @JvmField val outputName: String,
    @JvmField val volume: Float,
    @JvmField val progressCallback: ((Int) -> Unit)?,
    @JvmField val musicFile: File,
    @JvmField val clips: List<*>,
    @JvmField val cancelled: AtomicBoolean
) : FFmpegSessionCompleteCallback {
    override fun apply(session: FFmpegSession) {
        // A null return code counts as failure.
        val ok = session.returnCode?.value == 0
        if (ok) {
            // Example: stepIndex 2, progressStart 0.4 and progressStep 0.1 start step 3 at 0.5.
            AudioCutUtils.concatAudioSegments(
                segments, sourceFile, tempFile, outputFile, outputName, volume,
                progressCallback, musicFile, messageCallback, clips, cacheFile,
                cancelled, stepIndex + 1, progressStart + progressStep
            )
        } else {
            // The message numbers steps from one and uses the fail stack trace if present,
            // otherwise the return code text.
            messageCallback?.invoke(false, "步骤 ${stepIndex + 1} 失败: ${session.failStackTrace ?: session.returnCode?.toString()}")
            AudioCutUtils.deleteTempFiles(sourceFile, tempFile, outputFile, cacheFile)
        }
    }
}
