/*
 * Runs the trimmer's save step after a video ad: a type 0 instance receives the ad view scope and
 * installs a type 1 instance as its action, which then receives a Boolean deciding whether to
 * save. A stored cut mode picks one of two paths. Mode 1 builds one encode command starting at
 * leftValue and hands it to Qa11_2.executeCommandAsync, with TrimmerCallback types 3, 4 and 5 for
 * progress and errors. Other modes drop the range between the two handles by encoding the audio
 * before and after it into a temporary folder and joining the pieces through
 * AudioCutUtils.concatAudioSegments.
 */
package com.garvovex.quick.edit.music.ui.activity

import ads.VideoAdViewScope
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.utils.AudioCutUtils
import com.garvovex.quick.edit.music.utils.AppConstants
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.getTempMusicFile
import com.garvovex.quick.edit.music.utils.DecodeOrTrimCallback
import com.garvovex.quick.edit.music.utils.DeleteFileOnError
import com.garvovex.quick.edit.music.utils.SpUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class TrimmerSaveCallback(
    private val activity: MusicTrimmerActivity,
    private val fileName: String,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // type 0 configures the video ad view, any other type handles the ad result and saves the cut
        when (type) {
            0 -> {
                val scope = p1 as VideoAdViewScope
                scope.action = TrimmerSaveCallback(activity, fileName, 1)
            }
            else -> save(p1 as Boolean)
        }
    }

    private fun save(canSave: Boolean) {
        if (canSave) {
            activity.showSaveLoading.value = true
            val cutMusicModel = AppConstants.CUT_MUSIC_MODEL
            val model = SpUtils.get(1, cutMusicModel)
            // The cast assumes the stored value is an Int; 1 picks the single-command path and any
            // other value picks the two-segment path.
            if ((model as Int) == 1) {
                val totalDurationMs = activity.getmDuration()
                val oldAudioSavePath = activity.item?.path
                val cutStartTime = RecordingManager.formatTime(activity.leftValue)
                val updateSaveProgress = TrimmerCallback(activity, 3)
                val showSaveError = TrimmerCallback(activity, 4)
                val onFail = TrimmerCallback(activity, 5)
                val oldFile = oldAudioSavePath?.trim()?.takeIf { it.isNotEmpty() }?.let { File(it) }
                // Blank paths and missing or empty files stop before any command runs, and the
                // error goes through the type 4 callback, which also clears the loading flag.
                if (oldFile == null || !MediaUtils.isNonEmptyFile(oldFile)) {
                    showSaveError("裁剪输入文件不存在或为空")
                    return
                }
                if (totalDurationMs <= 0L || cutStartTime.isBlank()) {
                    showSaveError("裁剪时长或开始时间无效")
                    return
                }
                // Output goes to a temporary file named from fileName with an .mp3 suffix;
                // DeleteFileOnError and DecodeOrTrimCallback both receive this file.
                val tempOutputFile = getTempMusicFile("$fileName.mp3")

                val cutDurationStr = RecordingManager.formatTime(totalDurationMs)

                // The arguments follow ffmpeg command-line form. They seek to the start, limit the
                // length to the formatted duration and keep only the first audio stream. They drop
                // video, re-encode with LAME at quality 2 with unchanged volume, and -y overwrites
                // any existing output.
                val qsaCutCommand = arrayOf(
                    "-y", "-ss", cutStartTime,
                    "-t", cutDurationStr,
                    "-i", oldFile.path,
                    "-map", "0:a:0",
                    "-vn",
                    "-acodec", "libmp3lame",
                    "-qscale:a", "2",
                    "-filter:a", "volume=1.0",
                    tempOutputFile.path
                )

                kotlin.jvm.internal.Qa11_2.executeCommandAsync(
                    qsaCutCommand,
                    totalDurationMs,
                    updateSaveProgress,
                    DeleteFileOnError(tempOutputFile, showSaveError, 2),
                    DecodeOrTrimCallback(
                        tempOutputFile,
                        showSaveError,
                        fileName,
                        onFail,
                        1
                    )
                )
            } else {
                val tempOutputFile = getTempMusicFile("$fileName.mp3")
                val inputFilePath = activity.item?.path ?: ""
                val outputFilePath = tempOutputFile.path
                val cutStartTime = activity.leftValue
                val cutEndTime = activity.rightValue
                val currentPlayerTime = activity.duration
                val updateSaveProgress = TrimmerCallback(activity, 6)
                val cancelProgress = MusicTrimmerSaveCallback(
                    tempOutputFile,
                    fileName,
                    activity
                )

                // Each early failure reports false and a message through MusicTrimmerSaveCallback
                // before any temporary folder is created.
                val inputFile = File(inputFilePath)
                if (!inputFile.isFile || inputFile.length() == 0L) {
                    cancelProgress(false, "输入文件不存在")
                    return
                }

                if (currentPlayerTime <= 0L) {
                    cancelProgress(false, "音频总时长无效")
                    return
                }

                // Both handles are clamped into the track: a leftValue of -500 becomes 0, and a
                // rightValue of 12000 on a 10000 ms track becomes 10000.
                val startMs = cutStartTime.coerceIn(0L, currentPlayerTime)
                val endMs = cutEndTime.coerceIn(0L, currentPlayerTime)

                if (endMs <= startMs) {
                    cancelProgress(false, "结束时间必须大于开始时间")
                    return
                }

                // The kept audio is the part before startMs and the part after endMs; the selected
                // range is what gets removed.
                val remainDuration = (currentPlayerTime - endMs).coerceAtLeast(0L)

                var totalDuration = (startMs + remainDuration).toFloat()
                if (totalDuration < 1f) {
                    totalDuration = 1f
                }
                // Each weight is that segment's share of the kept length, scaled to 0.95. For
                // example, a 10000 ms track cut from 2000 to 7000 keeps 2000 + 3000 ms, which
                // gives weights of 0.38 and 0.57.
                val part1Weight = if (startMs > 0) (startMs.toFloat() / totalDuration) * 0.95f else 0f
                val part2Weight = if (remainDuration > 0) (remainDuration.toFloat() / totalDuration) * 0.95f else 0f

                // Adding System.nanoTime to the folder name gives each save its own working folder
                // under the cache directory.
                val tempDir = File(activity.cacheDir, "ffmpeg_temp_" + System.nanoTime())
                tempDir.mkdirs()
                val part1File = File(tempDir, "part1.mp3")
                val part2File = File(tempDir, "part2.mp3")
                val listFile = File(tempDir, "list.txt")

                val outputFile = File(outputFilePath)
                outputFile.parentFile?.takeIf { !it.exists() }?.mkdirs()

                try {
                    part1File.delete()
                    part2File.delete()
                    listFile.delete()
                } catch (_: Exception) {}

                val commands = mutableListOf<Array<String>>()
                val durationsInfo = mutableListOf<Pair<Long, Float>>()

                // Part 1 is encoded from the start of the input for startMs, so it is skipped when
                // the cut begins at 0.
                if (startMs > 0) {
                    commands.add(arrayOf(
                        "-i", inputFilePath,
                        "-map", "0:a:0",
                        "-vn",
                        "-t", LocalMusicUtils.formatDuration(startMs),
                        "-acodec", "libmp3lame",
                        "-qscale:a", "2",
                        "-y",
                        part1File.absolutePath
                    ))
                    durationsInfo.add(Pair(startMs, part1Weight))
                }

                // Part 2 seeks to endMs and runs to the end of the track, so it is skipped when
                // the cut reaches the end.
                if (remainDuration > 0L) {
                    commands.add(arrayOf(
                        "-i", inputFilePath,
                        "-map", "0:a:0",
                        "-vn",
                        "-ss", LocalMusicUtils.formatDuration(endMs),
                        "-t", LocalMusicUtils.formatDuration(remainDuration),
                        "-acodec", "libmp3lame",
                        "-qscale:a", "2",
                        "-y",
                        part2File.absolutePath
                    ))
                    durationsInfo.add(Pair(remainDuration, part2Weight))
                }

                val isCancelled = AtomicBoolean(false)

                // The list is empty only when startMs is 0 and endMs equals the track length,
                // meaning the whole track was selected; the temporary files and folder are then
                // removed.
                if (commands.isEmpty()) {
                    cancelProgress(false, "没有需要生成的片段")
                    AudioCutUtils.deleteTempFiles(part1File, part2File, listFile, tempDir)
                    return
                }

                // The commands and durationsInfo lists are filled in the same order, with part 1
                // first when present, so each segment's duration and weight line up with its
                // command.
                AudioCutUtils.concatAudioSegments(
                    commands,
                    part1File,
                    part2File,
                    listFile,
                    outputFilePath,
                    0.05f,
                    updateSaveProgress,
                    outputFile,
                    { ok, message -> cancelProgress(ok, message) },
                    durationsInfo,
                    tempDir,
                    isCancelled,
                    0,
                    0f
                )
            }
        } else {
            // A false result from the ad clears the loading flag without saving.
            activity.showSaveLoading.value = false
        }
    }
}
