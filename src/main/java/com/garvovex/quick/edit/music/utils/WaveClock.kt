/*
 * Turns FFmpeg statistics into a percent for a progress listener by mapping this session's share
 * of totalDuration into an overall range that starts at offset and spans scale. Time and
 * totalDuration must use the same unit.
 */
package com.garvovex.quick.edit.music.utils

import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.StatisticsCallback

import java.util.concurrent.atomic.AtomicBoolean

class WaveClock(
    @JvmField val cancelled: AtomicBoolean,
    @JvmField val totalDuration: Long,
    @JvmField val offset: Float,
    @JvmField val scale: Float,
    @JvmField val progressListener: ((Int) -> Unit)?,
    @JvmField val mode: Int
) : StatisticsCallback {
    override fun apply(statistics: Statistics) {
        if (cancelled.get()) return
        val time = statistics.time
        val ratio = if (totalDuration > 0) {
            (time.toFloat() / totalDuration.toFloat()).coerceIn(0f, 1f)
        } else 0f
        val mapped = (offset + ratio * scale).coerceIn(0f, 1f)
        // Capped at 99, so this callback never reports completion. Example: offset 0.5, scale 0.5
        // and time at half the duration give 75.
        val percent = (mapped * 100f).toInt().coerceIn(0, 99)
        progressListener?.invoke(percent)
    }
}
