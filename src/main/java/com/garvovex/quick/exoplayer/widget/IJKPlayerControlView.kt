/*
 * A frame layout that inflates a surface view and a controller child, then shows or hides the
 * controller on tap. The constructor inflates the binding, registers this view as the surface's
 * holder callback and forwards the controller's back clicks to onBackClickListener. A touch down
 * followed by an up calls performClick, which toggles the controller. When the controller is
 * hidden, the toggle shows it at once and schedules a hide 8000 ms later. When it is shown, the
 * toggle hides it. Attaching to a window also schedules that auto-hide.
 */
package com.garvovex.quick.exoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.widget.FrameLayout
import com.garvovex.quick.exoplayer.databinding.ViewIjkPlayerControlBinding

class IJKPlayerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SurfaceHolder.Callback {
    lateinit var binding: ViewIjkPlayerControlBinding

    var onBackClickListener: OnClickListener? = null

    init {
        // Inflation attaches the layout to this view and must run first, because every later init
        // step reads binding.
        binding = ViewIjkPlayerControlBinding.inflate(LayoutInflater.from(context), this, true)
        initIjk()
        onMediaListener()
        onInitClickListener()
    }

    private fun initIjk() {
        binding.mSurfaceView.holder.addCallback(this)
    }

    private fun onMediaListener() {
    }

    fun setPlayer(url: String?) {

    }

    private var isTouching = false

    /**
     * The same Runnable instances are reused so removeCallbacks can find and cancel a pending
     * hide.
     */
    private val hideAction: Runnable? = Runnable { binding.controller.hide() }
    private val showAction: Runnable? = Runnable { binding.controller.show() }

    private fun onInitClickListener() {
        binding.controller.onBackClickListener = android.view.View.OnClickListener {
            onBackClickListener?.onClick(it)
        }
    }

    private fun toggleControllerVisibility(): Boolean {
        // This cancels an earlier scheduled hide so it cannot cut short a freshly shown
        // controller.
        removeCallbacks(hideAction)
        if (!binding.controller.isVisible()) {
            post(showAction)
            postDelayed(hideAction, 8000)
        } else {
            post(hideAction)
        }
        return true
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(hideAction, 8000)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Consuming the down event is required to receive the matching up event.
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                return true
            }

            MotionEvent.ACTION_UP -> {
                // An up only counts as a tap when this view saw the down.
                if (isTouching) {
                    isTouching = false
                    performClick()
                    return true
                }
            }
        }
        return false
    }

    override fun performClick(): Boolean {
        // The super call keeps the standard click handling. The toggle's result, which is always
        // true, is returned instead.
        super.performClick()
        return toggleControllerVisibility()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The callback is unregistered when the surface goes away.
        holder.removeCallback(this)
    }

}
