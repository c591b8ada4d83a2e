package com.garvovex.quick.edit.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pad placing a sound source around the listener, for the spatial render screen. Two pads are
 * paired with setBrother and share one position: the pad tagged "side" shows it from behind (x
 * right, y up), any other from above (x right, z front). Each coordinate runs from -RANGE to RANGE.
 */
class SpatialOrientationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var brother: SpatialOrientationView? = null
    private var orientationX = 0f
    private var orientationY = 0f
    private var orientationZ = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val side get() = tag == "side"

    fun setBrother(view: SpatialOrientationView) {
        brother = view
    }

    fun getOrientationX(): Float = orientationX

    fun getOrientationY(): Float = orientationY

    fun getOrientationZ(): Float = orientationZ

    private fun setOrientation(x: Float, y: Float, z: Float) {
        orientationX = x
        orientationY = y
        orientationZ = z
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        val half = width / 2f
        // Screen right is +x; screen up is +y from behind and +z (front) from above.
        val across = ((event.x - half) / half * RANGE).coerceIn(-RANGE, RANGE)
        val up = ((half - event.y) / half * RANGE).coerceIn(-RANGE, RANGE)
        if (side) setOrientation(across, up, orientationZ) else setOrientation(across, orientationY, up)
        brother?.setOrientation(orientationX, orientationY, orientationZ)
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        val half = width / 2f
        val unit = half / RANGE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        paint.color = LINE
        canvas.drawCircle(half, half, unit, paint)
        canvas.drawCircle(half, half, half - 2f, paint)
        canvas.drawLine(half, 0f, half, width.toFloat(), paint)
        canvas.drawLine(0f, half, width.toFloat(), half, paint)
        paint.style = Paint.Style.FILL
        paint.color = HEAD
        canvas.drawCircle(half, half, unit / 5, paint)
        paint.color = SOURCE
        val up = if (side) orientationY else orientationZ
        canvas.drawCircle(half + orientationX * unit, half - up * unit, unit / 4, paint)
    }

    companion object {
        const val RANGE = 2f
        private const val LINE = 0xFF2B2E38.toInt()
        private const val HEAD = 0xFFF2F3F7.toInt()
        private const val SOURCE = 0xFF5EE6B5.toInt()
    }
}
