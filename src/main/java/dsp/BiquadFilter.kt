/*
 * Holds the coefficients and history values of a second-order IIR filter and fills the
 * coefficients for one FilterType from fixed parameters. computeCoefficients writes all six
 * coefficients for the chosen type, then divides them by a0, leaving a0 at 1. It does not touch
 * the x and y history fields, so they keep whatever they held.
 */
package dsp

import com.garvovex.quick.edit.music.algorithm.FilterType

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class BiquadFilter {

    // 滤波器系数 (Coefficients)
    // 这些系数决定了滤波器的频率响应曲线
    @JvmField var b0 = 1.0
    @JvmField var b1 = 0.0
    @JvmField var b2 = 0.0
    @JvmField var a0 = 1.0
    @JvmField var a1 = 0.0
    @JvmField var a2 = 0.0

    // 历史状态缓存 (Delay Lines)
    @JvmField var x1 = 0.0
    @JvmField var x2 = 0.0
    @JvmField var y1 = 0.0
    @JvmField var y2 = 0.0

    companion object {
        /**
         * 按固定参数（频率 1000Hz、采样率 44100Hz、Q=0.707、增益 0dB）计算滤波器系数。
         * 使用了标准的 Audio EQ Cookbook 算法。
         */
        @JvmStatic
        fun computeCoefficients(track: BiquadFilter, type: FilterType) {
            val freq = 1000.0
            val sampleRate = 44100
            val q = 0.707
            val gain = 0.0
            // With these constants, omega ≈ 0.14248 rad, sinOmega ≈ 0.14199, cosOmega ≈ 0.98987
            // and alpha ≈ 0.10042; alpha sets the bandwidth from q.
            val omega = 2.0 * Math.PI * freq / sampleRate
            val sinOmega = sin(omega)
            val cosOmega = cos(omega)
            val alpha = sinOmega / (2.0 * q)
            val a = sqrt(10.0.pow(gain / 40.0)) // 仅由 PEAKING_EQ 使用的线性增益

            when (type) {
                FilterType.LOW_PASS -> {
                    // 截止频率处具有 -3dB 的滚降
                    track.b0 = (1 - cosOmega) / 2.0
                    track.b1 = 1 - cosOmega
                    track.b2 = (1 - cosOmega) / 2.0
                    track.a0 = 1 + alpha
                    track.a1 = -2 * cosOmega
                    track.a2 = 1 - alpha
                }
                FilterType.HIGH_PASS -> {
                    // 截止频率处具有 -3dB 的滚降
                    track.b0 = (1 + cosOmega) / 2.0
                    track.b1 = -(1 + cosOmega)
                    track.b2 = (1 + cosOmega) / 2.0
                    track.a0 = 1 + alpha
                    track.a1 = -2 * cosOmega
                    track.a2 = 1 - alpha
                }
                FilterType.BAND_PASS -> {
                    // 0dB 峰值增益
                    track.b0 = alpha
                    track.b1 = 0.0
                    track.b2 = -alpha
                    track.a0 = 1 + alpha
                    track.a1 = -2 * cosOmega
                    track.a2 = 1 - alpha
                }
                FilterType.NOTCH -> {
                    track.b0 = 1.0
                    track.b1 = -2 * cosOmega
                    track.b2 = 1.0
                    track.a0 = 1 + alpha
                    track.a1 = -2 * cosOmega
                    track.a2 = 1 - alpha
                }
                // Since gain is 0, a is 1, which makes b0 = a0, b1 = a1 and b2 = a2, so after
                // normalizing this case passes the signal through unchanged.
                FilterType.PEAKING_EQ -> {
                    // 峰值增益
                    track.b0 = 1 + alpha * a
                    track.b1 = -2 * cosOmega
                    track.b2 = 1 - alpha * a
                    track.a0 = 1 + alpha / a
                    track.a1 = -2 * cosOmega
                    track.a2 = 1 - alpha / a
                }
            }

            // 归一化系数，使 a0 = 1
            val a0 = track.a0
            track.b0 /= a0
            track.b1 /= a0
            track.b2 /= a0
            track.a1 /= a0
            track.a2 /= a0
            track.a0 = 1.0
        }
    }
}
