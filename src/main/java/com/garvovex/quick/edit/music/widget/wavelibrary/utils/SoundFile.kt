package com.garvovex.quick.edit.music.widget.wavelibrary.utils

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.math.abs
import kotlin.math.min

/**
 * The peaks of an audio file for drawing its waveform: the file is decoded by ffmpeg to 16-bit
 * mono PCM at [sampleRate], and each frame of [samplesPerFrame] samples keeps its loudest sample
 * (0..32767) in [frameGains].
 */
class SoundFile private constructor(
    val sampleRate: Int,
    val samplesPerFrame: Int,
    val frameGains: IntArray
) {
    val numFrames: Int
        get() = frameGains.size

    /** The length of the decoded audio in milliseconds. */
    val durationMs: Long
        get() = numFrames.toLong() * samplesPerFrame * 1000 / sampleRate

    companion object {
        private const val SAMPLE_RATE = 8000
        private const val SAMPLES_PER_FRAME = 80 // 10 ms
        private val DURATION = Regex("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)")

        /**
         * Decodes [path] on the calling thread (so not the main one). Decoding reports up to 0.9,
         * reading the peaks the rest. Throws IOException when the file is missing or ffmpeg fails.
         */
        @JvmStatic
        fun create(path: String?, progressListener: WaveProgressCallback?): SoundFile {
            if (path.isNullOrEmpty() || !File(path).isFile) throw IOException("no audio file: $path")
            val pcm = File.createTempFile("wave", ".pcm")
            try {
                val done = CountDownLatch(1)
                var success = false
                var totalMs = 0.0
                FFmpegKit.executeWithArgumentsAsync(
                    arrayOf(
                        "-y", "-i", path, "-vn", "-ac", "1", "-ar", "$SAMPLE_RATE",
                        "-f", "s16le", "-acodec", "pcm_s16le", pcm.path
                    ),
                    { session ->
                        success = ReturnCode.isSuccess(session.returnCode)
                        done.countDown()
                    },
                    { log ->
                        DURATION.find(log.message ?: "")?.destructured?.let { (h, m, s) ->
                            if (totalMs <= 0.0) totalMs = (h.toLong() * 3600 + m.toLong() * 60 + s.toDouble()) * 1000
                        }
                    },
                    { statistics ->
                        if (totalMs > 0.0) {
                            progressListener?.reportProgress(min(1.0, abs(statistics.time) / totalMs) * 0.9)
                        }
                    }
                )
                done.await()
                if (!success) throw IOException("ffmpeg could not decode $path")

                val bytes = pcm.readBytes()
                val samples = bytes.size / 2
                val gains = IntArray((samples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME)
                for (frame in gains.indices) {
                    var peak = 0
                    val end = min(samples, (frame + 1) * SAMPLES_PER_FRAME)
                    for (i in frame * SAMPLES_PER_FRAME until end) {
                        // Little-endian signed 16-bit sample.
                        val value = (bytes[2 * i].toInt() and 0xff) or (bytes[2 * i + 1].toInt() shl 8)
                        peak = maxOf(peak, abs(value))
                    }
                    gains[frame] = min(peak, 32767)
                    if (frame % 1000 == 0) {
                        progressListener?.reportProgress(0.9 + 0.1 * frame / gains.size)
                    }
                }
                progressListener?.reportProgress(1.0)
                return SoundFile(SAMPLE_RATE, SAMPLES_PER_FRAME, gains)
            } finally {
                pcm.delete()
            }
        }
    }
}
