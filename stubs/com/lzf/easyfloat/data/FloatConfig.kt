// Stand-in for EasyFloat's FloatConfig (com.lzf.easyfloat), which no registry serves: the settings of one float window, read by core.FloatingWindowHelper.
package com.lzf.easyfloat.data

import android.animation.Animator
import android.view.Gravity
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks

class FloatConfig {
    /** Key of the window for dismiss and getHelper; "default" when left null. */
    var floatTag: String? = null

    /** True from the window's creation until it is removed. */
    var isShow = false

    /** Whether a touch that moves past the touch slop drags the window. */
    var dragEnable = true

    /** A window with an input field takes focus, so the soft keyboard can type into it. */
    var hasEditText = false

    /** The side of the window that stays in place when its content changes size. */
    var layoutChangedGravity = Gravity.TOP or Gravity.START

    /** Started on the float view when the window appears; null shows it without animation. */
    var floatAnimator: Animator? = null

    internal var layoutId: Int? = null
    internal var showPattern = ShowPattern.ALL_TIME
    internal var gravity = Gravity.TOP or Gravity.START
    internal var offsetX = 0
    internal var offsetY = 0
    internal var width = WindowManager.LayoutParams.WRAP_CONTENT
    internal var height = WindowManager.LayoutParams.WRAP_CONTENT
    internal var callbacks: FloatCallbacks? = null
}
