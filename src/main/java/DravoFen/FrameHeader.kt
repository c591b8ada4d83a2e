/*
 * Decodes one 32-bit audio frame header word into the mutable fields of FrameHeader. parseHeader
 * checks the sync bits and each bit field first, and returns false on the first reserved value
 * before it writes any field. Only then does it fill version, data, sample rate, samples per
 * frame, bitrate, frame length and channel count from the bit fields and the Qa11_2 tables. After
 * a false result the fields keep their earlier values.
 */
package DravoFen

import java.io.Serializable
import kotlin.jvm.internal.Qa11_2

class FrameHeader(
    var version: Int,
    var frameLength: Int,
    var sampleRate: Int,
    var channels: Int,
    var bitrate: Int,
    var samplesPerFrame: Int,
    data: ByteArray
) {
    var data: Serializable = data

    /**
     * For header 0xFFFB9064 this reads version 3, layer 1, bitrate index 9, sample-rate index 0,
     * no padding and channel mode 1, so channels becomes 2.
     */
    fun parseHeader(header: Int): Boolean {
        // Frame sync: the top 11 bits must all be set.
        if (header and -0x200000 != -0x200000) {
            return false
        }
        val version = header ushr 19 and 3
        if (version == 1) return false

        val layer = header ushr 17 and 3
        if (layer == 0) return false

        val bitrateIndex = header ushr 12 and 0xF
        if (bitrateIndex == 0 || bitrateIndex == 15) return false

        val sampleRateIndex = header ushr 10 and 3
        if (sampleRateIndex == 3) return false

        this.version = version
        data = Qa11_2.q_fx_11[3 - layer]

        var sampleRate: Int =
            Qa11_2.q_fx_12.get(sampleRateIndex)
        // Version 2 divides the table rate by 2 and version 0 divides it by 4, while version 3
        // keeps it unchanged.
        if (version == 2) {
            sampleRate /= 2
        } else if (version == 0) {
            sampleRate /= 4
        }
        this.sampleRate = sampleRate

        val padding = header ushr 9 and 1
        var samplesPerFrame = 1152
        when (layer) {
            1 -> samplesPerFrame = if (version == 3) 1152 else 576

            2 -> samplesPerFrame = 1152
            3 -> samplesPerFrame = 384
            else -> throw IllegalArgumentException()
        }
        this.samplesPerFrame = samplesPerFrame

        if (layer == 3) {
            // Layer I: the frame length is counted in 4-byte slots.
            val bitrateValue: Int = if (version == 3) {
                Qa11_2.q_fx_13[bitrateIndex - 1]
            } else {
                Qa11_2.q_fx_14[bitrateIndex - 1]
            }

            this.bitrate = bitrateValue
            // Integer division truncates before padding is added, and multiplying the sum by 4
            // turns slots into bytes.
            this.frameLength = (12 * bitrateValue / sampleRate + padding) * 4
        } else {
            val bitrateValue: Int
            if (version != 3) {
                this.bitrate =
                    Qa11_2.q_fx_17.get(bitrateIndex - 1)
                this.frameLength =
                    ((if (layer == 1) 72 else 144) * this.bitrate / sampleRate + padding)
            } else {
                bitrateValue = if (layer == 2) {
                    Qa11_2.q_fx_15[bitrateIndex - 1]
                } else {
                    Qa11_2.q_fx_16[bitrateIndex - 1]
                }

                this.bitrate = bitrateValue
                this.frameLength = (144 * bitrateValue / sampleRate + padding)
            }
        }

        val channelMode = header ushr 6 and 3
        this.channels = if (channelMode == 3) 1 else 2

        return true
    }
}
