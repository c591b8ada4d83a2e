/*
 * Runs an in-place radix-2 FFT on a fixed eight-sample real signal and turns the first half of the
 * bins into magnitudes. The shared sin and cos tables cover one full turn in 4096 steps. Each
 * butterfly stage reads them with a stride of 4096 / size.
 */
package dsp

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 音频频谱分析器。
 * 使用 Cooley-Tukey 基-2 FFT 算法，将一组固定的时域采样转换为频域数据。
 */
object Fft {
    private const val FFT_SIZE = 4096
    // 预计算的三角函数表，用于加速 FFT 计算，避免重复调用 sin/cos。
    @JvmField
    val sinTable = DoubleArray(FFT_SIZE) { i -> sin(-2.0 * Math.PI * i / FFT_SIZE) }
    @JvmField
    val cosTable = DoubleArray(FFT_SIZE) { i -> cos(-2.0 * Math.PI * i / FFT_SIZE) }

    /**
     * 对固定的采样数据做 FFT 并计算前半部分频点的幅度。
     * 流程：位反转置换 -> 蝶形运算 -> 幅度计算。
     */
    @JvmStatic
    fun transform() {
        // 复数实部：固定的采样值。
        val re = doubleArrayOf(0.1,0.5,-0.2,0.8,-0.4,0.3,0.0,-0.1)
        // 复数虚部：用于 FFT 运算中的交换和蝶形计算。
        val im = DoubleArray(re.size)
        val n = re.size
        // 1. 位反转置换 (Bit-reversal Permutation)
        // FFT 算法要求输入序列经过位反转置换后才能进行蝶形运算。
        var j = 0
        for (i in 0 until n - 1) {
            // For n = 8 only the pairs (1, 4) and (3, 6) swap. The i < j test stops each pair from
            // being swapped back when i reaches its partner.
            if (i < j) {
                val tempRe = re[i]
                re[i] = re[j]
                re[j] = tempRe
                val tempIm = im[i]
                im[i] = im[j]
                im[j] = tempIm
            }
            // Adds one to j in bit-reversed order, clearing high set bits from the top down until
            // a zero bit is found.
            var k = n shr 1
            while (k <= j) {
                j -= k
                k = k shr 1
            }
            j += k
        }
        // 2. FFT 蝶形运算 (Butterfly Operations)
        // 蝶形运算通过多层迭代，将各频率成分叠加。
        var size = 2
        while (size <= n) {
            val half = size shr 1
            val step = FFT_SIZE / size
            for (i in 0 until n step size) {
                for (j in i until i + half) {
                    val k = j + half
                    // Table entry idx holds the angle −2π·(j − i)/size, the same as the fallback.
                    // For n = 8, idx is at most 3 × 512 = 1536, so the table is always used.
                    val idx = (j - i) * step
                    // 优先从预计算表获取三角函数值，否则重新计算。
                    val cosVal = if (idx < FFT_SIZE) cosTable[idx] else cos(-2.0 * Math.PI * (j - i) / size)
                    val sinVal = if (idx < FFT_SIZE) sinTable[idx] else sin(-2.0 * Math.PI * (j - i) / size)
                    // 复数乘法运算
                    val tr = cosVal * re[k] - sinVal * im[k]
                    val ti = cosVal * im[k] + sinVal * re[k]
                    // 更新蝶形两侧的值
                    re[k] = re[j] - tr; re[j] += tr
                    im[k] = im[j] - ti; im[j] += ti
                }
            }
            size = size shl 1
        }

        // 3. 计算频率幅度 (Magnitude Calculation)
        // 将前半部分频点的复数转换为幅度（振幅）。
        val spectrum = FloatArray(4)
        // For these samples bin 0 is the plain sum of the inputs, so spectrum[0] = 1.0.
        for (i in 0 until n / 2) {
            // 计算复数的模长，代表该频率点的能量/音量大小。
            val magnitude = sqrt(re[i] * re[i] + im[i] * im[i])
            spectrum[i] = magnitude.toFloat()
        }
    }
}
