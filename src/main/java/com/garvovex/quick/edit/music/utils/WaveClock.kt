package com.garvovex.quick.edit.music.utils

import com.garvovex.quick.edit.music.utils.AudioCallbacks.ProgressCallback

import java.util.concurrent.atomic.AtomicBoolean

class WaveClock(
    @JvmField val cancelled: AtomicBoolean,
    @JvmField val totalDuration: Long,
    @JvmField val offset: Float,
    @JvmField val scale: Float,
    @JvmField val progressListener: ProgressCallback?,
    @JvmField val mode: Int
) : Qd22.Qa17_2 {
    /**
     * Cancelled jobs stop reporting. Example: offset 0.5, scale 0.5, time 3000 of 6000 gives ratio
     * 0.5, mapped 0.75, so 75 is reported.
     */
    override fun q_fx_12(statistics: Qd22.Qa16_2) {
        if (cancelled.get()) return
        val time = statistics.time
        val ratio = if (totalDuration > 0) {
            MathUtils.ArrayHelper.clampFloat((time.toFloat() / totalDuration.toFloat()), 0f, 1f)
        } else 0f
        val mapped = MathUtils.ArrayHelper.clampFloat(offset + ratio * scale, 0f, 1f)
        // Capped at 99, so this listener never reports 100.
        val percent = MathUtils.ArrayHelper.clampInt((mapped * 100f).toInt(), 0, 99)
        progressListener?.invoke(percent)
    }
}
