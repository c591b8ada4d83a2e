package com.garvovex.quick.edit.music.utils

import com.arthenica.ffmpegkit.FFmpegKit
import com.blankj.utilcode.util.ThreadUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Removing a span from a track: ffmpeg cuts the parts to keep, one command after another, then
 * joins them with the concat demuxer.
 */
object AudioCutUtils {

    fun deleteTempFiles(vararg files: File?) {
        files.forEach { runCatching { it?.deleteRecursively() } }
    }

    /**
     * Runs [commands] (arrays of ffmpeg arguments that write [part1] and/or [part2]) from
     * [stepIndex] on; [durations] holds each command's (length in ms, share of the progress). Then
     * joins the parts that exist into [outputPath] through the list file [listFile], which takes
     * [joinShare] of the progress. [onProgress] gets 0..100; [onResult] gets (true, outputPath) or
     * (false, the reason), on the main thread. The work files and [tempDir] are removed in both
     * cases.
     */
    fun concatAudioSegments(
        commands: List<*>,
        part1: File,
        part2: File,
        listFile: File,
        outputPath: String,
        joinShare: Float,
        onProgress: ((Int) -> Unit)?,
        outputFile: File,
        onResult: ((Boolean, String) -> Unit)?,
        durations: List<*>,
        tempDir: File,
        cancelled: AtomicBoolean,
        stepIndex: Int,
        progressStart: Float
    ) {
        if (cancelled.get()) {
            deleteTempFiles(part1, part2, listFile, tempDir)
            return
        }
        val onMainProgress: ((Int) -> Unit)? = onProgress?.let { cb -> { p: Int -> ThreadUtils.runOnUiThread { cb(p) } } }
        val onMainResult: ((Boolean, String) -> Unit)? =
            onResult?.let { cb -> { ok: Boolean, msg: String -> ThreadUtils.runOnUiThread { cb(ok, msg) } } }
        if (stepIndex < commands.size) {
            val (durationMs, share) = durations[stepIndex] as Pair<*, *>
            FFmpegKit.executeWithArgumentsAsync(
                commands[stepIndex] as Array<String>,
                ConcatStep(
                    onMainResult, stepIndex, progressStart, share as Float, part1, part2, listFile, tempDir,
                    commands, outputPath, joinShare, onMainProgress, outputFile, durations, cancelled
                ),
                null,
                WaveClock(cancelled, durationMs as Long, progressStart, share, onMainProgress, 0)
            )
            return
        }
        val parts = listOf(part1, part2).filter { MediaUtils.isNonEmptyFile(it) }
        if (parts.isEmpty()) {
            onMainResult?.invoke(false, "没有可拼接的片段")
            deleteTempFiles(part1, part2, listFile, tempDir)
            return
        }
        listFile.writeText(parts.joinToString("\n") { "file '${it.absolutePath.replace("'", "'\\''")}'" })
        FFmpegKit.executeWithArgumentsAsync(
            arrayOf("-y", "-f", "concat", "-safe", "0", "-i", listFile.absolutePath, "-c", "copy", outputPath),
            ConcatSessionCallback(outputFile, onMainProgress, onMainResult, outputPath, part1, part2, listFile, tempDir),
            null,
            WaveClock(cancelled, durations.sumOf { ((it as Pair<*, *>).first as Long) }, progressStart, joinShare, onMainProgress, 0)
        )
    }
}
