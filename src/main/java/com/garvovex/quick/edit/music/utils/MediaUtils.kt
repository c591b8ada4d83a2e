/*
 * Converts, tags and inspects audio files. Each conversion builds an FFmpeg argument list and
 * hands it to an asynchronous executor along with progress, error and completion callbacks.
 * Success is reported only if the output file exists and is not empty. getOutputSpec turns an
 * extension into the codec, the muxer and the flags that decide stereo downmixing, cover-stream
 * mapping and whether artwork may be embedded. OGG artwork and YEAR are written afterwards through
 * jaudiotagger on Dispatchers.IO, and the results are posted back on Dispatchers.Main. Metadata is
 * read back with FFprobe, with container tags taking priority over stream tags and an embedded
 * picture over jaudiotagger artwork.
 */
package com.garvovex.quick.edit.music.utils

import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.util.Log
import androidx.compose.ui.graphics.asImageBitmap
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MetadataInfo
import com.garvovex.quick.edit.music.manager.CallbackAdapter
import com.garvovex.quick.edit.music.manager.MediaManager
import com.garvovex.quick.edit.music.widget.EmbeddedPictureLoader
import com.arthenica.ffmpegkit.FFprobeKit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.TagOptionSingleton
import org.jaudiotagger.tag.images.AndroidArtwork
import org.jaudiotagger.tag.images.Artwork
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag
import org.json.JSONObject

object MediaUtils {

    /** Message codes of a conversion's progress (arg1 = percent), success and failure. */
    const val DEFAULT_FLAG = 1
    const val DEFAULT_FLAG2 = 2
    const val DEFAULT_FLAG3 = 3

    /**
     * Runs once, when the object is first used, so jaudiotagger's process-wide Android option is
     * set before any read or write in this object.
     */
    init {
        TagOptionSingleton.getInstance().setAndroid(true)
    }

    /**
     * Decides by the lowercased extension alone and never looks at the content. A null path or one
     * without a dot gives an empty extension and therefore false; for example, "Song.MP3" gives
     * "mp3" and true.
     */
    fun isSupportedAudioFile(sourcePath: String?): Boolean =
        getExtensionOf(sourcePath) in setOf(
            "mp3",
            "flac",
            "wav",
            "ogg",
            "oga",
            "m4a",
            "aac",
            "wma",
            "opus",
            "amr",
            "aif",
            "aiff",
            "ape"
        )

    /**
     * Writes artwork (from [coverImagePath], or copied from [sourceAudioPath]) into the OGG [file]
     * and normalizes its YEAR field. Failures are logged and the file is kept without artwork.
     */
    fun applyArtworkToAudio(
        file: File,
        sourceAudioPath: String?,
        coverImagePath: String?
    ): Boolean {
        // A missing, non-regular or zero-length file is the only case that returns false, because
        // every later failure is turned into true.
        if (!file.isFile || file.length() == 0L) {
            return false
        }

        // Any exception below is logged and becomes true, and so does a file jaudiotagger cannot
        // read (a null audioFile). Callers therefore treat the file as usable without artwork.
        return runCatching {
            val audioFile = readOggAudioFile(file)
            if (audioFile != null) {
                var changed = false
                // Returns the existing tag or creates a default one, so that untagged files still
                // have somewhere to receive the artwork and YEAR fields.
                val tag = audioFile.getTagOrCreateAndSetDefault()

                // An explicit cover path takes priority. If that image fails to load, the result
                // is null and the source audio's artwork is not tried as a fallback.
                val artwork: AndroidArtwork? =
                    when {
                        !coverImagePath.isNullOrBlank() -> {
                            runCatching {
                                AndroidArtwork.createArtworkFromFile(File(coverImagePath))
                            }.getOrNull()
                        }
                        sourceAudioPath != null -> {
                            runCatching {
                                // The first picture of the source is copied into a new
                                // AndroidArtwork so that it can be set on this file's tag.
                                val sourceAudio = readAudioFile(File(sourceAudioPath))
                                sourceAudio?.tag?.firstArtwork?.let(::copyArtwork)
                            }.getOrNull()
                        }
                        else -> null
                    }

                if (artwork != null) {
                    // The old artwork is removed first so that the file ends up with a single
                    // picture. A failed delete is ignored, and setField still runs.
                    runCatching { tag.deleteArtworkField() }
                    tag.setField(artwork)
                    changed = true
                }

                // A missing or blank YEAR becomes null, which skips the rewrite entirely.
                val year = runCatching {
                    tag.getFirst(FieldKey.YEAR).trim().takeIf { value -> value.isNotEmpty() }
                }.getOrNull()
                if (year != null) {
                    // replaceYearField is placed before the || so that it runs even when artwork
                    // has already set changed.
                    changed = replaceYearField(tag, year) || changed
                }

                // The file is committed only when something was set, so an untouched file is never
                // rewritten.
                if (changed) {
                    audioFile.commit()
                }
            }
            true
        }.onFailure {
            Log.w("MediaUtils", "保留 OGG 可选封面失败，继续使用无封面文件", it)
        }.getOrDefault(true)
    }

    /**
     * Lowercases the extension before matching. For example, "MP4" maps to the m4a spec with the
     * ipod muxer and the aac codec. Any unknown extension, including "opus", gives null, which
     * callers treat as an unsupported output.
     */
    fun getOutputSpec(extension: String): AudioOutputSpec? = when (extension.lowercase()) {
        "aac" -> AudioOutputSpec("aac", "adts", "aac", false, false, false, true)
        "m4a", "mp4" -> AudioOutputSpec("m4a", "ipod", "aac", true, true, false, false)
        "mp3" -> AudioOutputSpec("mp3", "mp3", "libmp3lame", true, true, false, false)
        "ogg", "oga" -> AudioOutputSpec("ogg", "ogg", "vorbis", false, true, true, false)
        "wav" -> AudioOutputSpec("wav", "wav", "pcm_s16le", false, false, false, false)
        "wma" -> AudioOutputSpec("wma", "asf", "wmav2", false, false, false, false)
        "flac" -> AudioOutputSpec("flac", "flac", "flac", true, true, false, false)
        else -> null
    }

    fun mp3Transcoding(
        sourcePath: String?,
        duration: Long,
        outFile: File,
        scanOutput: Boolean,
        successInvoke: () -> Unit,
        progressInvoke: (Float) -> Unit,
        failInvoke: () -> Unit
    ) {
        // A null, empty or whitespace-only path becomes null, which makes it fail in the next
        // check.
        val inputFile = sourcePath?.trim()?.takeIf(String::isNotEmpty)?.let(::File)
        // Refusing to run when the input and output are the same file stops FFmpeg with -y from
        // overwriting the file it is reading.
        if (inputFile == null || !isNonEmptyFile(inputFile) || isSameFile(inputFile, outFile)) {
            failInvoke.invoke()
            return
        }

        // Missing parent directories are created, and the result is not checked. A directory that
        // cannot be created shows up as an FFmpeg error.
        outFile.parentFile?.takeUnless { it.exists() }?.mkdirs()

        // Only the first audio stream is mapped, and -vn drops any video or cover stream, so the
        // MP3 contains audio alone.
        kotlin.jvm.internal.Qa11_2.executeCommandAsync(
            arrayOf(
                "-y",
                "-i",
                inputFile.path,
                "-map",
                "0:a:0",
                "-vn",
                "-c:a",
                "libmp3lame",
                "-f",
                "mp3",
                outFile.path
            ),
            duration,
            CallbackAdapter(progressInvoke as (Any?) -> Any?, 6),
            {
                // A partial output is deleted before the failure is reported.
                outFile.delete()
                failInvoke.invoke()
            },
            {
                // Success requires a non-empty output. The media scan is optional and runs before
                // successInvoke.
                if (isNonEmptyFile(outFile)) {
                    if (scanOutput) {
                        scanMedia(arrayOf(outFile.path))
                    }
                    successInvoke.invoke()
                } else {
                    outFile.delete()
                    failInvoke.invoke()
                }
            }
        )
    }

    /**
     * Reports its result only through onComplete(success, path). Every validation failure reports
     * (false, null) at once, before any background work starts.
     */
    fun addMetadata(
        audioPath: String,
        coverPath: String?,
        title: String?,
        genre: String?,
        artist: String?,
        album: String?,
        year: String?,
        format: String?,
        bitrate: String?,
        sampleRate: String?,
        outputPath: String?,
        duration: Long?,
        progressInvoke: (Float) -> Unit,
        onComplete: (Boolean, String?) -> Unit
    ) {
        val sourceFile = File(audioPath)
        if (!sourceFile.exists() || !sourceFile.isFile) {
            onComplete.invoke(false, null)
            return
        }

        // The explicit format wins, then the requested output path, then the source file.
        var extension = format?.trim()?.removePrefix(".")?.lowercase().orEmpty()
        // For example, with a null format and an outputPath of "/m/a.FLAC", the extension is
        // "flac". If both are blank, the source's own extension is used.
        if (extension.isBlank()) {
            extension = getExtensionOf(outputPath)
            if (extension.isBlank()) {
                extension = getExtensionOf(audioPath)
            }
        }
        // An extension without a spec stops the call, because no codec or muxer is known for it.
        val outputSpec = getOutputSpec(extension)
        if (outputSpec == null) {
            Log.e("MediaUtils", "Unsupported metadata output format: $extension")
            onComplete.invoke(false, null)
            return
        }

        // ADTS output is rejected outright rather than silently losing the requested tags.
        if (outputSpec.rawAac) {
            Log.e("MediaUtils", "Raw AAC/ADTS does not support embedded metadata")
            onComplete.invoke(false, null)
            return
        }

        // A requested cover is dropped with a warning when the format cannot hold artwork. This is
        // unlike a missing cover file, which fails the call.
        val requestedImagePath = coverPath?.trim()?.takeIf(String::isNotEmpty)
        val resolvedCoverPath = requestedImagePath?.takeIf { outputSpec.supportsArtwork }
        if (requestedImagePath != null && resolvedCoverPath == null) {
            Log.w(
                "MediaUtils",
                "${outputSpec.extension} 不支持内嵌封面，忽略封面并继续保存"
            )
        }
        val imageFile = resolvedCoverPath?.let(::File)
        if (imageFile != null && (!imageFile.exists() || !imageFile.isFile)) {
            Log.e("MediaUtils", "Cover file does not exist: $resolvedCoverPath")
            onComplete.invoke(false, null)
            return
        }

        val sourceBaseName = sourceFile.nameWithoutExtension
        val requestedFile = outputPath?.trim()?.takeIf(String::isNotEmpty)?.let(::File)
        // The requested extension is replaced when it disagrees with the spec. For example, an
        // outputPath of "/m/a.mp3" with a format of "flac" gives "/m/a.flac". A path with no
        // parent goes to TempPaths.TEMP_MUSIC_PATH, and no path at all gives a temp file named
        // after the source.
        var destFile = if (requestedFile != null) {
            val requestedExtension = getExtensionOf(requestedFile.name)
            if (requestedExtension.equals(outputSpec.extension, ignoreCase = true)) {
                requestedFile
            } else {
                File(
                    requestedFile.parentFile ?: File(TempPaths.TEMP_MUSIC_PATH),
                    "${requestedFile.nameWithoutExtension}.${outputSpec.extension}"
                )
            }
        } else {
            getTempMusicFile("$sourceBaseName.${outputSpec.extension}")
        }

        // Canonical paths catch equal files reached through different paths. If they cannot be
        // resolved, the files are assumed to differ.
        val isSameAsSource = runCatching {
            File(audioPath).canonicalFile == destFile.canonicalFile
        }.getOrDefault(false)
        // Writing over the source while reading it would destroy the input, so the output moves to
        // a temp file. For example, "a.mp3" becomes "a_metadata.mp3". Parent directories are
        // created only in the else branch.
        if (isSameAsSource) {
            destFile = getTempMusicFile("${destFile.nameWithoutExtension}_metadata.${outputSpec.extension}")
        } else {
            destFile.parentFile?.let { parent ->
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }
        }
        val outputFile = destFile

        // Both callbacks are built before the branch below. The OGG copy path invokes
        // metadataSuccessCallback directly, while the FFmpeg path invokes
        // extensionSuccessCallback.
        val metadataSuccessCallback = UpdateMetadataTask(outputFile, title, artist, album, year, genre, onComplete)

        val extensionSuccessCallback = SaveConvertedOutput(outputSpec, metadataSuccessCallback, outputFile, audioPath, resolvedCoverPath, onComplete)

        // OGG to OGG is handled with jaudiotagger, without an FFmpeg run.
        val canUseJaudiotagger =
            outputSpec.extension == "ogg" &&
                getExtensionOf(audioPath) in setOf("ogg", "oga", "opus")

        // OGG, OGA or OPUS input to OGG output is copied and tagged here. The return prevents the
        // FFmpeg command below from also running. Only the copy's success decides the outcome,
        // because applyArtworkToAudio's result is ignored.
        if (canUseJaudiotagger) {
            CoroutineScope(Dispatchers.IO).launch {
                // overwrite = true replaces any earlier output at the same path.
                val copied = runCatching { sourceFile.copyTo(outputFile, overwrite = true) }.isSuccess
                if (copied) {
                    applyArtworkToAudio(outputFile, null, resolvedCoverPath)
                }
                withContext(Dispatchers.Main) {
                    if (copied) {
                        metadataSuccessCallback.invoke()
                    } else {
                        onComplete.invoke(false, null)
                    }
                }
            }
            return
        }

        // The cover image becomes input 1 only when the spec supports a cover stream, so "1:v:0"
        // below always refers to it.
        val compoundExportArguments = arrayListOf("-y", "-i", audioPath)
        if (imageFile != null && outputSpec.supportsCoverStream) {
            compoundExportArguments.addAll(listOf("-i", imageFile.absolutePath))
        }

        compoundExportArguments.addAll(listOf("-map", "0:a:0"))
        // There are three cases. A new cover is encoded as an MJPEG attached picture. With no new
        // cover, a supported audio source's first video stream is copied, and the "?" keeps FFmpeg
        // from failing when that stream is missing. Otherwise all video is dropped.
        if (imageFile != null && outputSpec.supportsCoverStream) {
            compoundExportArguments.addAll(
                listOf("-map", "1:v:0", "-c:v", "mjpeg", "-disposition:v:0", "attached_pic")
            )
        } else if (imageFile == null && outputSpec.supportsCoverStream && isSupportedAudioFile(audioPath)) {
            compoundExportArguments.addAll(
                listOf("-map", "0:v:0?", "-c:v", "copy", "-disposition:v:0", "attached_pic")
            )
        } else {
            compoundExportArguments.add("-vn")
        }
        // The source tags are carried over first, and the -metadata arguments added after them
        // override them key by key.
        compoundExportArguments.addAll(listOf("-map_metadata", "0"))

        appendCodecArgs(compoundExportArguments, outputSpec, bitrate, sampleRate)

        // A null value is written as "key=", which clears that tag in the output rather than
        // keeping the source's value.
        appendMetadataArg("title", title, compoundExportArguments)
        // The "no genre" placeholder that getMetadataInfo returns is treated as null, so it is
        // cleared instead of being written as a real genre.
        appendMetadataArg(
            "genre",
            genre.takeIf { it != null && it != Utils.getApp().getString(R.string.genre_none) },
            compoundExportArguments
        )
        appendMetadataArg("artist", artist, compoundExportArguments)
        appendMetadataArg("album", album, compoundExportArguments)
        appendMetadataArg("year", year, compoundExportArguments)
        // The year is written under both "year" and "date", matching the year-then-date lookup in
        // getMetadataInfo.
        appendMetadataArg("date", year, compoundExportArguments)

        // The output path goes last, after every option that applies to it.
        compoundExportArguments.add(outputFile.absolutePath)

        Log.d("FFmpegCommand", "Command: " + compoundExportArguments.joinToString(" "))

        // The error handler receives the output file and onComplete, and success is judged again
        // below by the file's size.
        kotlin.jvm.internal.Qa11_2.executeCommandAsync(
            compoundExportArguments.toTypedArray(),
            duration,
            CallbackAdapter(progressInvoke as (Any?) -> Any?, 8),
            ErrorHandler(outputFile, 0, onComplete),
            {
                // An empty output is deleted and reported as a failure, even though FFmpeg itself
                // succeeded.
                if (outputFile.exists() && outputFile.length() != 0L) {
                    extensionSuccessCallback.invoke()
                } else {
                    outputFile.delete()
                    onComplete.invoke(false, null)
                }
            }
        )
    }

    /** Append codec/resampling/muxer args for [spec] to [args]. */
    fun appendCodecArgs(args: ArrayList<String>, spec: AudioOutputSpec, bitrate: String?, sampleRate: String?) {
        // requiresStereo adds a two-channel downmix and "-strict -2", which permits FFmpeg's
        // experimental encoders.
        args.addAll(listOf("-c:a", spec.codec))
        if (spec.requiresStereo) args.addAll(listOf("-ac", "2", "-strict", "-2"))

        // For example, "192k" becomes "-b:a 192k". Non-numeric text such as "192kbps" is dropped.
        // The lossless codecs flac and pcm_s16le never receive a bitrate.
        bitrate?.trim()?.removeSuffix("k")?.removeSuffix("K")
            ?.takeIf { value -> value.isNotBlank() && value.toIntOrNull() != null }
            ?.let { value ->
                if (spec.codec !in setOf("flac", "pcm_s16le")) args.addAll(listOf("-b:a", "${value}k"))
            }

        // Only a plain integer such as "44100" is passed through. Anything else leaves the codec's
        // default rate.
        sampleRate?.trim()?.takeIf { value -> value.isNotBlank() && value.toIntOrNull() != null }
            ?.let { value -> args.addAll(listOf("-ar", value)) }

        // faststart moves the MP4 index to the front of the file. The -f option then forces the
        // muxer, whatever the output extension is.
        if (spec.muxer == "ipod") args.addAll(listOf("-movflags", "+faststart"))
        args.addAll(listOf("-f", spec.muxer))
    }

    /**
     * A null value becomes an empty string, so the key is still emitted with nothing after the
     * "=".
     */
    fun appendMetadataArg(key: String, value: String?, args: ArrayList<String>) {
        args.addAll(listOf("-metadata", "$key=${value ?: ""}"))
    }

    fun pcmConversion(
        pcmPath: String?,
        outputPath: String?,
        fail: (String) -> Unit,
        success: (String) -> Unit
    ) {
        // Blank paths become null and fail the validation below with the message shown there.
        val inputFile = pcmPath?.trim()?.takeIf(String::isNotEmpty)?.let(::File)
        val outputFile = outputPath?.trim()?.takeIf(String::isNotEmpty)?.let(::File)
        if (inputFile == null || !isNonEmptyFile(inputFile) || outputFile == null || isSameFile(inputFile, outputFile)) {
            fail.invoke("PCM 转换输入或输出路径无效")
            return
        }

        // The parent directory is created only when it is missing, and its result is not checked.
        outputFile.parentFile?.takeUnless { it.exists() }?.mkdirs()

        // Input is raw 16-bit little-endian mono PCM at 16 kHz.
        kotlin.jvm.internal.Qa11_2.executeCommandAsync(
            arrayOf(
                "-y", "-f", "s16le", "-ar", "16000", "-ac", "1", "-i",
                inputFile.path, outputFile.path
            ),
            1L,
            {},
            CallbackAdapter(fail as (Any?) -> Any?, 5),
            {
                // No -f option is given, so FFmpeg picks the output format from outputFile's
                // extension. An empty result is deleted and reported through fail.
                if (isNonEmptyFile(outputFile)) {
                    success.invoke(outputFile.path)
                } else {
                    outputFile.delete()
                    fail.invoke("FFmpeg produced an empty output file")
                }
            }
        )
    }

    /**
     * Returns null for a null path, a probe that throws, missing media information or a file
     * without an audio stream.
     */
    fun getMetadataInfo(audioPath: String?): MetadataInfo? {
        val session = audioPath?.let { path ->
            runCatching { FFprobeKit.getMediaInformation(path) }.getOrNull()
        } ?: return null
        val mediaInformation = session.mediaInformation ?: return null
        val audioStream = mediaInformation.streams.firstOrNull { it.type == "audio" } ?: return null
        // The bits-per-second value is converted to a kilobit string with integer division. For
        // example, "320000" gives "320" and "127999" gives "127". A missing, zero or non-numeric
        // value gives "".
        val bitrateKb = audioStream.bitrate?.toLongOrNull()
            ?.takeIf { bps -> bps > 0L }
            ?.let { bps -> (bps / 1000L).toString() }
            .orEmpty()
        val sampleRate = audioStream.sampleRate
        // The format label comes from the path's extension. If that is empty, it comes from the
        // extension of the name MediaManager returns for the path.
        var displayNameSuffix = getExtensionOf(audioPath)
        if (displayNameSuffix.isBlank()) {
            displayNameSuffix = MediaManager.getAudioDisplayName(audioPath ?: "")
                .substringAfterLast('.', "")
                .lowercase()
        }
        // Container-level tags are searched before the audio stream's tags for every key.
        val format = mediaInformation.tags
        val mediaInformationTags = audioStream.tags
        val title = findTagValue(format, mediaInformationTags, "title")
        val artist = findTagValue(format, mediaInformationTags, "artist")
        val album = findTagValue(format, mediaInformationTags, "album")
        // "year" is tried before "date", matching the two keys that addMetadata writes.
        val year =
            findTagValue(format, mediaInformationTags, "year") ?: findTagValue(format, mediaInformationTags, "date")
        // A missing genre is replaced by a localized placeholder, which addMetadata filters out
        // again on save.
        val genre =
            findTagValue(
                format,
                mediaInformationTags,
                "genre"
            ) ?: Utils.getApp().getString(R.string.genre_none)
        val filePath = audioPath ?: ""

        // Embedded picture first; OGG/OPUS/FLAC fall back to the jaudiotagger artwork.
        var pictureData = runCatching { EmbeddedPictureLoader.loadEmbeddedPicture(filePath) }.getOrNull()
        // The jaudiotagger fallback runs only for ogg, oga, opus and flac. Any error there leaves
        // pictureData as null.
        if (pictureData == null) {
            pictureData = runCatching {
                val file = File(filePath)
                if (getExtensionOf(file.name) in setOf("ogg", "oga", "opus", "flac")) {
                    readAudioFile(file)?.tag?.firstArtwork?.binaryData
                } else {
                    null
                }
            }.getOrNull()
        }
        // Undecodable image bytes give a null bitmap and so no cover pair. The pair's second
        // element is always "".
        val imageBitmap = pictureData
            ?.let { data -> BitmapFactory.decodeByteArray(data, 0, data.size) }
            ?.asImageBitmap()
        val coverPair = imageBitmap?.let { Pair(it, "") }
        return MetadataInfo(
            coverPair,
            title,
            genre,
            artist,
            album,
            year,
            displayNameSuffix,
            bitrateKb,
            sampleRate
        )
    }

    /**
     * Tries the key as given, then lowercased, then uppercased. For example, "title" is tried as
     * "title", "title" and "TITLE". optString gives "" for missing keys, and both "" and "N/A" are
     * skipped.
     */
    fun findTagInJson(tagsJson: JSONObject?, key: String): String? {
        if (tagsJson == null) return null

        return listOf(
            key,
            key.lowercase(),
            key.uppercase()
        ).firstNotNullOfOrNull { tagKey ->
            tagsJson.optString(tagKey)
                .takeIf { it.isNotEmpty() && !it.equals("N/A", ignoreCase = true) }
        }
    }

    /**
     * A value in the format tags hides any value for the same key in the stream tags.
     */
    fun findTagValue(
        formatTags: JSONObject?,
        audioStreamTags: JSONObject?,
        key: String
    ): String? = findTagInJson(formatTags, key) ?: findTagInJson(audioStreamTags, key)

    /**
     * Returns true for tags that are not Vorbis comments, without touching them. For Vorbis tags,
     * the result is replaceTagField's result, and any exception gives false.
     */
    fun replaceYearField(tag: Tag, value: String?): Boolean {
        if (tag !is VorbisCommentTag) {
            return true
        }

        return runCatching {
            // Clear the old YEAR entry before writing the new one.
            tag.deleteField("YEAR")
            // The raw YEAR field is set only for a non-blank value, so a blank value leaves YEAR
            // removed.
            value?.trim()?.takeIf { it.isNotEmpty() }?.let {
                tag.setField(tag.createField("YEAR", it))
            }
            replaceTagField(tag, FieldKey.YEAR, value)
        }.getOrDefault(false)
    }

    /**
     * Deletes before setting so that the field ends up with at most one value. A null or blank
     * value leaves it removed. Returns true unless jaudiotagger throws.
     */
    fun replaceTagField(tag: Tag, key: FieldKey, value: String?): Boolean = runCatching {
        tag.deleteField(key)
        value?.trim()?.takeIf { it.isNotEmpty() }?.let { normalizedValue ->
            tag.setField(key, normalizedValue)
        }
        true
    }.getOrDefault(false)

    /**
     * Files in the Ogg family are routed to the explicit OGG reader by extension, and all other
     * files go to AudioFileIO.read. Failures are logged and give null.
     */
    fun readAudioFile(file: File): AudioFile? {
        if (getExtensionOf(file.name) in setOf("ogg", "oga", "opus")) {
            return readOggAudioFile(file)
        }
        return runCatching { AudioFileIO.read(file) }
            .onFailure {
                Log.w("MediaUtils", "读取音频封面失败: ${file.path}", it)
            }
            .getOrNull()
    }

    /**
     * .opus files are read as Opus and everything else as OGG Vorbis. Any failure is retried as
     * Opus, so an Opus stream inside a .ogg file can still be read.
     */
    fun readOggAudioFile(file: File): AudioFile? {
        val format = when (getExtensionOf(file.name)) {
            "opus" -> "opus"
            else -> "ogg"
        }
        var result = runCatching { AudioFileIO.readAs(file, format) }
        if (result.exceptionOrNull() != null) {
            result = runCatching { AudioFileIO.readAs(file, "opus") }
        }
        return result
            .onFailure {
                Log.w("MediaUtils", "读取 OGG 标签失败: ${file.path}", it)
            }
            .getOrNull()
    }

    /**
     * Passes no MIME types and no callback, so the scan runs in the background and nothing waits
     * for it.
     */
    fun scanMedia(path: Array<String>) {
        MediaScannerConnection.scanFile(
            Utils.getApp(), path, null, null
        )
    }

    /**
     * Copies every artwork field into a new AndroidArtwork so that a picture read from one tag can
     * be set on another.
     */
    fun copyArtwork(source: Artwork): AndroidArtwork =
        AndroidArtwork().apply {
            setBinaryData(source.binaryData)
            setMimeType(source.mimeType)
            description = source.description
            pictureType = source.pictureType
            width = source.width
            height = source.height
            isLinked = source.isLinked
            imageUrl = source.imageUrl
        }

    fun transformAudio(
        inVideoPath: String,
        duration: Long?,
        name: String,
        success: (String) -> Unit,
        progress: (Float) -> Unit,
        fail: (String) -> Unit
    ) {
        // A missing path or a non-regular path fails through fail before anything else runs.
        val sourceFile = File(inVideoPath)
        if (!sourceFile.exists() || !sourceFile.isFile) {
            fail.invoke("Input audio file does not exist: $inVideoPath")
            return
        }

        // A name without an extension defaults to mp3. A name that already has one keeps its exact
        // spelling; for example, "clip.MP4" selects the m4a spec and is saved as "clip.MP4".
        val extension = getExtensionOf(name).ifBlank { "mp3" }
        val outputSpec = getOutputSpec(extension)
        if (outputSpec == null) {
            fail.invoke("Unsupported audio format: $extension")
            return
        }

        val destFile = getTempMusicFile(
            if (getExtensionOf(name).isBlank()) "$name.${outputSpec.extension}" else name
        )
        val filePath = destFile.path
        val commands = arrayListOf(
            "-y", "-i", inVideoPath, "-map", "0:a:0"
        )
        // The embedded cover is copied only from a supported audio input. Other inputs, such as
        // videos, get -vn so their picture track is never taken as cover art.
        if (outputSpec.supportsCoverStream && isSupportedAudioFile(inVideoPath)) {
            commands.addAll(
                listOf("-map", "0:v:0?", "-c:v", "copy", "-disposition:v:0", "attached_pic")
            )
        } else {
            commands.add("-vn")
        }
        commands.addAll(listOf("-map_metadata", "0"))
        // With no bitrate or sample rate, the codec's defaults apply.
        appendCodecArgs(commands, outputSpec, null, null)
        commands.add(filePath)

        Log.d("FFmpegCommand", "Command: " + commands.joinToString(" "))

        // The error callback receives destFile and fail, so any cleanup there works on this
        // output.
        kotlin.jvm.internal.Qa11_2.executeCommandAsync(
            commands.toTypedArray(),
            duration,
            CallbackAdapter(progress as (Any?) -> Any?, 9),
            DeleteFileOnError(destFile, fail, 3),
            {
                if (destFile.exists() && destFile.length() != 0L) {
                    val finish = { success.invoke(filePath) }
                    // For OGG output, the source's artwork is copied over on Dispatchers.IO.
                    // applyArtworkToAudio returns false only when the file is missing or empty by
                    // then.
                    if (outputSpec.extension == "ogg") {
                        // Copy the source artwork into the OGG output off the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            val kept = applyArtworkToAudio(destFile, inVideoPath, null)
                            withContext(Dispatchers.Main) {
                                if (kept) {
                                    finish.invoke()
                                } else {
                                    fail.invoke("FFmpeg produced an empty output file")
                                }
                            }
                        }
                    } else {
                        // Formats other than OGG finish at once, on the thread that ran the
                        // completion callback.
                        finish.invoke()
                    }
                } else {
                    // An empty or missing output is deleted before the failure is reported.
                    destFile.delete()
                    fail.invoke("FFmpeg produced an empty output file")
                }
            }
        )
    }

    /**
     * transformAudio for a screen that only picks the output format: the audio of [inVideoPath]
     * goes to the temp folder under the source's name with [format]'s extension. [progress] gets
     * 0..100, [success] the output path.
     */
    fun exportAudioFromVideo(
        inVideoPath: String,
        duration: Long?,
        format: String,
        progress: (Int) -> Unit,
        success: (String) -> Unit,
        fail: (String) -> Unit
    ) = transformAudio(
        inVideoPath, duration, "${File(inVideoPath).nameWithoutExtension}.$format", success,
        { progress((it * 100).toInt()) }, fail
    )

    /**
     * Returns the text after the last dot, lowercased and trimmed. A null path or a path without a
     * dot gives "".
     */
    fun getExtensionOf(path: String?): String = path?.substringAfterLast(".", "")?.lowercase()?.trim().orEmpty()

    /**
     * Canonical paths resolve different spellings of the same file. When resolving throws, the
     * absolute paths are compared instead.
     */
    fun isSameFile(first: File, second: File): Boolean =
        runCatching { first.canonicalFile == second.canonicalFile }
            .getOrDefault(first.absolutePath == second.absolutePath)

    /**
     * Null, missing, directory and zero-length files all give false.
     */
    fun isNonEmptyFile(file: File?): Boolean = file?.isFile == true && file.length() > 0L
}
