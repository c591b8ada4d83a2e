package com.garvovex.quick.edit.music.utils

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin

/**
 * Writes short tones as 16-bit mono WAV files, made in code: the composer's notes and the
 * metronome's clicks. A tone is a sine with two soft overtones and an exponential decay, so it
 * sounds like a struck key rather than a beep.
 */
object ToneWavWriter {
    private const val SAMPLE_RATE = 44100

    /** Writes the tone to file unless it is already there, and returns the file. */
    fun write(file: File, frequency: Double, durationMs: Int, decay: Double = 6.0): File {
        if (file.isFile && file.length() > 44) return file
        val count = SAMPLE_RATE * durationMs / 1000
        val pcm = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN)
        val attack = SAMPLE_RATE / 200
        for (i in 0 until count) {
            val t = i.toDouble() / SAMPLE_RATE
            val wave = sin(2 * PI * frequency * t) + 0.35 * sin(4 * PI * frequency * t) + 0.15 * sin(6 * PI * frequency * t)
            // A 5 ms attack avoids a click at the start; the decay fades it out within the length.
            val envelope = minOf(1.0, i.toDouble() / attack) * exp(-decay * t * 1000 / durationMs)
            pcm.putShort((wave / 1.5 * envelope * 0.8 * Short.MAX_VALUE).toInt().toShort())
        }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + count * 2); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
            putInt(SAMPLE_RATE); putInt(SAMPLE_RATE * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(count * 2)
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            it.write(header.array())
            it.write(pcm.array())
        }
        return file
    }
}
