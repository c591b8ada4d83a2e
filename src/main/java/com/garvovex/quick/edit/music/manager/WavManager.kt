package com.garvovex.quick.edit.music.manager

import android.media.AudioFormat
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The PCM that the dubbing engine delivers: 16-bit samples at 22050 Hz. */
class HABcAudioFormat {
    val samplesPerSecond = 22050

    fun getPcmBitDepth() = 16

    companion object {
        const val CHANNEL_IN_MONO = AudioFormat.CHANNEL_IN_MONO
    }
}

object HABcAudioConfig {
    @JvmStatic
    fun getChannelCount(channelConfig: Int) = if (channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
}

/** The fields of a 44-byte RIFF/WAVE header; fileLength is the size of the PCM data. */
class WaveHeader {
    var fileLength = 0
    val fmtHeader = FmtHeader()

    class FmtHeader {
        var channels = 1
        var sampleRate = 0
        var bytesPerSec = 0
        var blockAlign = 0
        var bitsPerSample = 16
    }
}

/** Writes a PCM file as WAV: the header, then the samples. */
class WavManager {
    fun writeWavFile(pcmPath: String, wavPath: String, header: WaveHeader) {
        val fmt = header.fmtHeader
        val bytes = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + header.fileLength).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(fmt.channels.toShort())
            .putInt(fmt.sampleRate).putInt(fmt.bytesPerSec).putShort(fmt.blockAlign.toShort())
            .putShort(fmt.bitsPerSample.toShort())
            .put("data".toByteArray()).putInt(header.fileLength)
            .array()
        FileOutputStream(wavPath).use { out ->
            out.write(bytes)
            File(pcmPath).inputStream().use { it.copyTo(out) }
        }
    }
}
