/*
 * Draws a waveform with one vertical bar for each pixel column to the right of lineOffset. Each
 * bar's half-height is the loudest frame gain in that column's slice of the sound file, scaled so
 * that 32767 fills half the wave area. The bar heights are cached in cachedHeights and dropped
 * when the sound file, the offset or the size changes, so the next onDraw rebuilds them. The play
 * position comes either from setPlayback or from setCurrentPos, which needs setDuration first;
 * bars left of the position use the played colour.
 */
package com.garvovex.quick.edit.music.widget.wavelibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.garvovex.quick.edit.music.widget.wavelibrary.utils.SoundFile
import java.util.Locale

/**
 * Draws the peaks of a [SoundFile] across the view's width, the part before the play position in
 * the accent colour, a line at the play position, and the start and end times under the wave.
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var soundFile: SoundFile? = null
    /**
     * In milliseconds; while it is 0, setCurrentPos puts the position at lineOffset and the end
     * label reads 00:00.
     */
    private var duration = 0L
    private var lineOffset = 0
    /**
     * Bars are compared against this pixel, so -1 also leaves every bar in the unplayed colour.
     */
    private var playback = -1

    /** One bar half-height per pixel column; rebuilt from the sound file on the next draw when null. */
    var cachedHeights: IntArray? = null

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF9AA3B2.toInt()
        textSize = 24f
    }
    private val wavePaint = Paint().apply { color = 0xFF5B6474.toInt() }
    private val playedPaint = Paint().apply { color = 0xFF36D6A0.toInt() }
    private val positionPaint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        strokeWidth = 3f
    }

    /** May be called off the main thread. */
    fun setSoundFile(file: SoundFile?) {
        soundFile = file
        cachedHeights = null
        // postInvalidate rather than invalidate, since this setter may run off the main thread.
        postInvalidate()
    }

    fun setDuration(durationMs: Long) {
        duration = durationMs
        invalidate()
    }

    /** Shifts the wave right by [offset] pixels. */
    fun setLine_offset(offset: Int) {
        lineOffset = offset
        cachedHeights = null
        invalidate()
    }

    /** Puts the play position at pixel [x]; -1 hides it. */
    fun setPlayback(x: Int) {
        playback = x
        invalidate()
    }

    fun setCurrentPos(positionMs: Long) {
        val waveWidth = width - lineOffset
        playback = if (duration > 0 && waveWidth > 0) {
            // Example: width 500 and lineOffset 100 give waveWidth 400; with duration 200000 and
            // position 50000, 100 + 50000 * 400 / 200000 = 200. coerceIn pins positions past the
            // duration to the right edge.
            lineOffset + (positionMs.coerceIn(0L, duration) * waveWidth / duration).toInt()
        } else {
            lineOffset
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cachedHeights = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val waveWidth = width - lineOffset
        if (waveWidth <= 0) return
        // At textSize 24 this reserves the bottom 36 pixels for the time labels; the bars get half
        // of the remaining height above and below the centre.
        val waveHeight = height - textPaint.textSize * 1.5f
        // A cached array is reused only when its length still equals the current column count.
        val heights = cachedHeights?.takeIf { it.size == waveWidth }
            ?: computeHeights(waveWidth, waveHeight / 2).also { cachedHeights = it }
        val center = waveHeight / 2
        for (x in 0 until waveWidth) {
            val left = (x + lineOffset).toFloat()
            // At least 1, so a silent column still draws a 2-pixel line.
            val half = heights[x].coerceAtLeast(1).toFloat()
            canvas.drawLine(left, center - half, left, center + half, if (left < playback) playedPaint else wavePaint)
        }
        if (playback >= 0) {
            canvas.drawLine(playback.toFloat(), 0f, playback.toFloat(), waveHeight, positionPaint)
        }
        // Puts the baseline 0.3 textSize above the bottom edge.
        val baseline = height - textPaint.textSize * 0.3f
        canvas.drawText(formatTime(0), lineOffset.toFloat(), baseline, textPaint)
        val end = formatTime(duration)
        // Right-aligns the end label, so its right edge touches the view's right edge.
        canvas.drawText(end, width - textPaint.measureText(end), baseline, textPaint)
    }

    private fun computeHeights(columns: Int, maxHalf: Float): IntArray {
        val heights = IntArray(columns)
        val file = soundFile ?: return heights
        val gains = file.frameGains
        if (gains.isEmpty()) return heights
        for (x in 0 until columns) {
            // Example: 1000 gains over 400 columns gives column 0 frames 0 to 1 and column 1
            // frames 2 to 4. With fewer gains than columns, from + 1 still makes each column read
            // one frame, so neighbouring columns repeat a frame.
            val from = (x.toLong() * gains.size / columns).toInt()
            val to = maxOf(from + 1, ((x + 1).toLong() * gains.size / columns).toInt())
            var peak = 0
            for (i in from until minOf(to, gains.size)) peak = maxOf(peak, gains[i])
            // A peak of 32767 reaches maxHalf; for example, 16384 with maxHalf 100 gives 50.
            heights[x] = (peak * maxHalf / 32767).toInt()
        }
        return heights
    }

    private fun formatTime(ms: Long): String {
        // Whole seconds only; for example, 125999 ms gives "02:05". Past 99 minutes the minutes
        // field grows wider than two digits.
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
