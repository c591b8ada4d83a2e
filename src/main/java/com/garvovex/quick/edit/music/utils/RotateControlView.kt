/*
 * Draws a rotary knob over a background image and turns drags around the pivot into a BPM value
 * for the metronome activity. Each move converts the touch point to an angle, adds the change to
 * the knob rotation and half of it to the value, clamps the value to minBpm..maxBpm and pushes it
 * to the activity at once. Lifting the finger after a drag commits the tempo. onSizeChanged must
 * run before angleOf gives usable angles.
 */
package com.garvovex.quick.edit.music.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.activity.MetronomeActivity
import com.garvovex.quick.edit.music.ui.activity.MetronomeActivityHolder

import kotlin.math.abs
import kotlin.math.atan

open class RotateControlView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Both bitmaps are decoded once in init and scaled to the current view size on every draw.
     */
    @JvmField
    val backgroundBitmap: Bitmap
    @JvmField
    val knobBitmap: Bitmap


    @JvmField
    var paint: Paint = Paint()
    @JvmField
    var drawFilter: PaintFlagsDrawFilter = PaintFlagsDrawFilter(
        0,
        Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG
    )
    /**
     * Angle of the previous touch point in degrees, so each move adds only the change since the
     * last event.
     */
    @JvmField
    var lastAngle: Float = DEFAULT_ANGLE.toFloat()
    /**
     * Knob angle in degrees. It moves by the full angle change and is not clamped, while
     * currentValue is.
     */
    @JvmField
    var rotation: Float = DEFAULT_ANGLE.toFloat()
    /**
     * Kept as a float so half-degree steps accumulate; it is truncated with toInt when sent to the
     * activity.
     */
    @JvmField
    var currentValue: Float = DEFAULT_ANGLE.toFloat()

    /**
     * Both fields hold the shorter view side after layout. angleOf halves them, so the pivot is
     * the view center only for square views.
     */
    @JvmField
    var centerX = 0
    @JvmField
    var centerY = 0
    @JvmField
    var tempChangeListener: TempChangeListener? = null
    /**
     * A release commits a value only when the press was followed by movement; a tap alone changes
     * nothing.
     */
    @JvmField
    var touchDown = false
    @JvmField
    var hasMoved = false

    init {
        this.knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.band_button)
        this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bpm_bg)
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        val viewWidth = getWidth()
        val viewHeight = getHeight()
        val backgroundBitmapWidth = backgroundBitmap.width
        val backgroundBitmapHeight = backgroundBitmap.height
        val f = viewWidth.toFloat()
        val f2 = viewHeight.toFloat()
        // Centers the bitmap on the origin, stretches it to fill the view without keeping its
        // aspect ratio, then moves it to the view center.
        val matrix = Matrix()
        matrix.postTranslate(
            -(backgroundBitmapWidth / 2.0f),
            -(backgroundBitmapHeight / 2.0f)
        )
        matrix.postScale(
            ((f / backgroundBitmapWidth)),
            ((f2 / backgroundBitmapHeight))
        )
        matrix.postTranslate(f / 2.0f, f2 / 2.0f)
        canvas.drawBitmap(this.backgroundBitmap, matrix, paint)


        val viewWidth2: Int = getWidth()
        val viewHeight2: Int = getHeight()
        val knobBitmapWidth: Int = knobBitmap.width
        val knobBitmapHeight: Int = knobBitmap.height
        val f3 = viewWidth2.toFloat()
        val f4 = viewHeight2.toFloat()
        val matrix2 = Matrix()
        matrix2.postTranslate(
            (-(knobBitmapWidth / 2.0f)),
            (-(knobBitmapHeight / 2.0f))
        )
        // The knob is scaled to 90% of the view and rotated about its own center before it is
        // placed at the view center.
        matrix2.postScale(
            (((f3 / knobBitmapWidth) * 0.9f)),
            (((f4 / knobBitmapHeight) * 0.9f))
        )
        matrix2.postRotate(this.rotation)
        matrix2.postTranslate(f3 / 2.0f, f4 / 2.0f)
        canvas.setDrawFilter(drawFilter)
        canvas.drawBitmap(this.knobBitmap, matrix2, paint)
    }

    final override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        this.centerX = minOf(i2, i)
        this.centerY = centerX
    }

    final override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            0 -> {
                this.touchDown = true
                this.lastAngle = angleOf(motionEvent.x, motionEvent.y)
            }

            // ACTION_UP or ACTION_CANCEL after a drag clears the drag flags and the tick counter,
            // stores the final BPM and restarts a running metronome so the new tempo applies.
            1, 3 -> {
                if (this.touchDown && this.hasMoved) {
                    invalidate()
                    this.touchDown = false
                    this.hasMoved = false
                    if (this.tempChangeListener != null) {
                        val bpm = this.currentValue.toInt()
                        val activity = (this.tempChangeListener as MetronomeActivityHolder).activity
                        activity.rotateTickCount = 0
                        activity.bpm = bpm
                        activity.binding.tvBpm.text = activity.bpm.toString()
                        activity.binding.tvTempoName.text = MetronomeActivity.getTempoName(activity.bpm)
                        if (activity.isPlaying) {
                            activity.restartMetronome()
                        }
                        Log.e("Metronome", "onSeekBarChange BPM: $bpm")
                    }
                }
            }

            2 -> {
                this.hasMoved = true
                val angleOf = angleOf(motionEvent.x, motionEvent.y)
                var f = angleOf - this.lastAngle
                // Handles crossing the 0/360 boundary: going from 350 to 5 degrees gives -345,
                // corrected to +15, so the value rises by 7.5.
                if (f < -270.0f) {
                    f += 360.0f
                } else if (f > 270.0f) {
                    f -= 360.0f
                }
                this.rotation += f
                // The value moves at half the rotation rate, which matches setValue, where
                // rotation is twice the value.
                this.currentValue += f / 2.0f
                if (this.currentValue < this.minBpm.toFloat()) {
                    this.currentValue = this.minBpm.toFloat()
                } else if (this.currentValue > this.maxBpm.toFloat()) {
                    this.currentValue = this.maxBpm.toFloat()
                }
                this.lastAngle = angleOf
                if (this.tempChangeListener != null) {
                    val bpm = this.currentValue.toInt()
                    val activity = (this.tempChangeListener as MetronomeActivityHolder).activity
                    activity.bpm = bpm
                    activity.binding.tvBpm.text = activity.bpm.toString()
                    activity.binding.tvTempoName.text = MetronomeActivity.getTempoName(activity.bpm)
                    // Plays a tick on every fifth drag step
                    if (++activity.rotateTickCount % 5 == 0) {
                        activity.soundPool.play(activity.rotateSoundId, 1.0f, 1.0f, 0, 0, 1.0f)
                    }
                    Log.e("Metronome", "BPM: $bpm")
                }
                invalidate()
            }
        }
        return true
    }

    @JvmField
    var maxBpm = 400
    @JvmField
    var minBpm = 60

    /**
     * Returns the touch angle in degrees from the positive x axis, growing clockwise because
     * screen y points down, within [0, 360). A point straight above the pivot, or at it, gives
     * -90. Example: in a 200x200 view the pivot is (100,100), and a touch at (110,110) gives
     * atan(1) = 45 degrees.
     */
    fun angleOf(f: Float, f2: Float): Float {
        val f3 = f - (this.centerX / 2.0f)
        val f4 = f2 - (this.centerY / 2.0f)
        val atan = if (f3 != 0.0f) {
            val abs = abs((f4 / f3)).toDouble()
            if (f3 > 0.0f) {
                if (f4 >= 0.0f) {
                    atan(abs)
                } else {
                    (Math.PI * 2) - atan(abs)
                }
            } else if (f4 >= 0.0f) {
                Math.PI - atan(abs)
            } else {
                atan(abs) + Math.PI
            }
        } else if (f4 > 0.0f) {
            Math.PI / 2
        } else {
            -(Math.PI / 2)
        }
        return (atan * 180.0 / Math.PI).toFloat()
    }

    open fun setOnTempChangeListener(onTempChangeListener: TempChangeListener?) {
        this.tempChangeListener = onTempChangeListener
    }

    /**
     * Example: setValue(120) turns the knob to 240 degrees. The activity is not notified, and the
     * redraw is posted rather than run at once.
     */
    open fun setValue(i: Int) {
        this.rotation = (i * 2).toFloat()
        this.currentValue = i.toFloat()
        postInvalidate()
    }

    companion object {
        @JvmField
        var DEFAULT_ANGLE: Int = 120
    }
}
