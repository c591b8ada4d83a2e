/*
 * Converts between volume percentages in the range 0..1000 and the editor's float volume, where
 * the float is the percentage divided by 100.
 */
package com.garvovex.quick.edit.music.manager

/**
 * 音量调节的百分比区间策略。
 *
 * - 0   = 静音
 * - 100 = 原始音量
 * - 1000= 1000%
 */
object VolumeAdjustmentPolicy {
    const val MIN_PERCENT: Long = 0
    const val DEFAULT_PERCENT: Long = 100
    const val MAX_PERCENT: Long = 1000

    fun normalizePercent(value: Long): Long {
        return value.coerceIn(MIN_PERCENT, MAX_PERCENT)
    }

    fun toEditorVolume(percent: Long): Float {
        return normalizePercent(percent).toFloat() / 100f
    }

    /**
     * Example: 1.234f gives 123, 12f clamps to 1000, and null, NaN or infinity give 0.
     */
    fun fromEditorVolume(volume: Float?): Long {
        val safeVolume = volume ?: 0f
        if (!safeVolume.isFinite()) return MIN_PERCENT
        return normalizePercent(Math.round(safeVolume * 100.0))
    }
}
