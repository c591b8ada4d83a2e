// Stand-in for EasyFloat's window core (com.lzf.easyfloat), which no registry serves: float windows added to Android's WindowManager, kept by tag, dragged by touch.
package com.lzf.easyfloat.core

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import kotlin.math.hypot

object FloatingWindowManager {
    private const val DEFAULT_TAG = "default"
    private val windowMap = mutableMapOf<String, FloatingWindowHelper>()

    internal fun create(context: Context, config: FloatConfig) {
        val tag = config.floatTag ?: DEFAULT_TAG
        config.floatTag = tag
        if (windowMap.containsKey(tag)) {
            config.callbacks?.action?.invoke(false, "Tag $tag already exists", null)
            return
        }
        val helper = FloatingWindowHelper(context, config)
        windowMap[tag] = helper
        if (!helper.createWindow()) windowMap.remove(tag)
    }

    internal fun dismiss(tag: String?) {
        windowMap.remove(tag ?: DEFAULT_TAG)?.remove()
    }

    internal fun forget(helper: FloatingWindowHelper) {
        val tag = helper.config.floatTag ?: DEFAULT_TAG
        if (windowMap[tag] === helper) windowMap.remove(tag)
    }

    fun getHelper(tag: String?): FloatingWindowHelper? = windowMap[tag ?: DEFAULT_TAG]
}

/** One float window: its layout in a frame that drags it, added to the WindowManager. */
class FloatingWindowHelper internal constructor(private val context: Context, val config: FloatConfig) {
    private lateinit var windowManager: WindowManager
    private lateinit var params: LayoutParams
    private var frameLayout: FrameLayout? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var dragging = false

    internal fun createWindow(): Boolean {
        val layoutId = config.layoutId ?: return fail("No layout set")
        // Over other apps when the overlay permission is granted, else as an app window over the
        // calling activity.
        val overlay = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)
        val activity = context as? Activity
        // Without the overlay permission, and with no live activity to sit on, creation fails at
        // once. EasyFloat instead asks the user for the overlay permission and reports this
        // message only when it is refused.
        if (!overlay && (activity == null || activity.isFinishing)) {
            return fail("No permission exception. You need to turn on overlay permissions.")
        }
        // The config's show pattern is not read here. The window is an overlay whenever overlay
        // drawing is allowed, and an app window over the calling activity otherwise. EasyFloat
        // chooses by the pattern: it keeps a current-activity window on that activity, and shows
        // or hides the others as the app moves between foreground and background.
        val windowContext = if (overlay) context.applicationContext else context
        windowManager = windowContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        params = LayoutParams().apply {
            type = when {
                !overlay -> LayoutParams.TYPE_APPLICATION
                Build.VERSION.SDK_INT >= 26 -> LayoutParams.TYPE_APPLICATION_OVERLAY
                else -> @Suppress("DEPRECATION") LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            flags = LayoutParams.FLAG_NOT_TOUCH_MODAL or
                (if (config.hasEditText) 0 else LayoutParams.FLAG_NOT_FOCUSABLE)
            gravity = config.gravity
            x = config.offsetX
            y = config.offsetY
            width = config.width
            height = config.height
        }
        val layout = FloatLayout(context, this)
        val floatView = LayoutInflater.from(context).inflate(layoutId, layout, false)
        layout.addView(floatView)
        layout.addOnLayoutChangeListener { _, l, t, r, b, oldL, oldT, oldR, oldB ->
            keepSide(r - l - (oldR - oldL), b - t - (oldB - oldT), oldR - oldL)
        }
        try {
            windowManager.addView(layout, params)
        } catch (e: RuntimeException) {
            return fail(e.toString())
        }
        frameLayout = layout
        config.isShow = true
        config.callbacks?.action?.invoke(true, null, floatView)
        config.floatAnimator?.run {
            setTarget(floatView)
            start()
        }
        return true
    }

    /** Lets the window take focus (for the soft keyboard) or gives focus back. */
    fun setFocusable(focusable: Boolean) {
        val layout = frameLayout ?: return
        params.flags = if (focusable) params.flags and LayoutParams.FLAG_NOT_FOCUSABLE.inv()
        else params.flags or LayoutParams.FLAG_NOT_FOCUSABLE
        windowManager.updateViewLayout(layout, params)
    }

    /**
     * The window is taken off at once and no callback is called. EasyFloat first runs its
     * animator's exit animation and then reports the dismissal to the registered callbacks.
     */
    internal fun remove() {
        config.isShow = false
        val layout = frameLayout ?: return
        frameLayout = null
        try {
            windowManager.removeView(layout)
        } catch (e: IllegalArgumentException) {
            // Already gone with its activity.
        }
    }

    private fun detached() {
        frameLayout = null
        config.isShow = false
        FloatingWindowManager.forget(this)
    }

    private fun fail(reason: String): Boolean {
        config.callbacks?.action?.invoke(false, reason, null)
        return false
    }

    // A window placed by its top-left corner moves so that layoutChangedGravity's side stays put
    // when the content changes size.
    private fun keepSide(dw: Int, dh: Int, oldWidth: Int) {
        val layout = frameLayout ?: return
        if (oldWidth == 0 || (dw == 0 && dh == 0) || params.gravity != (Gravity.TOP or Gravity.START)) return
        when (config.layoutChangedGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> params.x -= dw / 2
            Gravity.RIGHT -> params.x -= dw
        }
        when (config.layoutChangedGravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> params.y -= dh / 2
            Gravity.BOTTOM -> params.y -= dh
        }
        windowManager.updateViewLayout(layout, params)
    }

    /** Follows a touch; true once it drags the window (the frame then takes the touch). */
    private fun drag(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = params.x
                startY = params.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (!dragging && config.dragEnable && hypot(dx, dy) > touchSlop) dragging = true
                val layout = frameLayout
                if (dragging && layout != null) {
                    if (params.width != LayoutParams.MATCH_PARENT) params.x = startX + dx.toInt()
                    if (params.height != LayoutParams.MATCH_PARENT) params.y = startY + dy.toInt()
                    windowManager.updateViewLayout(layout, params)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragging
                dragging = false
                return wasDragging
            }
        }
        return dragging
    }

    private class FloatLayout(context: Context, private val helper: FloatingWindowHelper) : FrameLayout(context) {
        override fun onInterceptTouchEvent(event: MotionEvent) = helper.drag(event) || super.onInterceptTouchEvent(event)

        override fun onTouchEvent(event: MotionEvent): Boolean {
            helper.drag(event)
            return true
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            helper.detached()
        }
    }
}
