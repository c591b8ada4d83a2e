// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves: the builder and dismiss the app calls; core.FloatingWindowHelper puts the window on screen through WindowManager.
package com.lzf.easyfloat

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks

class EasyFloat {

    /** Collects one float window's settings in [config]; [show] creates the window. */
    class Builder(private val context: Context) {
        val config = FloatConfig()

        fun setLayout(layoutId: Int) = apply { config.layoutId = layoutId }

        fun setShowPattern(showPattern: ShowPattern) = apply { config.showPattern = showPattern }

        /** Centres the window on the screen. */
        fun initDefaults() = apply {
            config.gravity = Gravity.CENTER
            config.offsetX = 0
            config.offsetY = 0
        }

        /** Puts the window's top-left corner at (x, y) px. */
        fun setOffset(x: Int, y: Int) = apply {
            config.gravity = Gravity.TOP or Gravity.START
            config.offsetX = x
            config.offsetY = y
        }

        /** Window size in px. */
        fun setSize(width: Int, height: Int) = apply {
            config.width = width
            config.height = height
        }

        fun setMatchParent() = setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        fun registerCallback(builder: FloatCallbacks.() -> Unit) = apply { config.callbacks = FloatCallbacks().apply(builder) }

        fun show() = FloatingWindowManager.create(context, config)
    }

    companion object {
        /** Removes the float window shown under [tag]; nothing happens when there is none. */
        @JvmStatic
        fun dismiss(tag: String?) = FloatingWindowManager.dismiss(tag)
    }
}
