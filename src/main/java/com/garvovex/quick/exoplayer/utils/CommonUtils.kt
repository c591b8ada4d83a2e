/*
 * Window and context helpers for the player. They hide system bars through both legacy
 * systemUiVisibility flags and WindowInsetsControllerCompat, and measure the screen and navigation
 * bar. They also convert dp, show or hide the keyboard, and unwrap a Context to its Activity.
 * hideSupportActionBar and hideNavKey use that unwrapping and act on the found Activity's window.
 * All members are stateless.
 */
package com.garvovex.quick.exoplayer.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.TintContextWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

object CommonUtils {

  /**
   * Reads the platform navigation_bar_height dimen, giving 0 when the resource id isn't found;
   * this is the configured size, not whether the bar is currently shown.
   */
  @SuppressLint("DiscouragedApi")
  fun getNavBarHeight(activity: Activity): Int {
    val resources = activity.resources
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId != 0) resources.getDimensionPixelSize(resourceId) else 0
  }

  fun onNavigationBarChanged(
    activity: Activity,
    onNavigationStateListener: OnNavigationStateListener?
  ) {
    val navigation = getNavBarHeight(activity)
    // Replaces any insets listener on the decor view. With a 126 px bar, an inset of 126 reports
    // (true, 126) and 0 reports (false, 0). A larger inset, such as 800 from a keyboard, reports
    // nothing.
    ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { v, insets ->
      val navigationIsVisible = insets.systemWindowInsetBottom == navigation
      val navigationBarH = insets.systemWindowInsetBottom
      if (onNavigationStateListener != null && navigationBarH <= navigation) {
        onNavigationStateListener.onNavigationState(navigationIsVisible, navigationBarH)
      }
      // Passes the insets on so the decor view still applies them itself.
      ViewCompat.onApplyWindowInsets(v, insets)
    }
  }

  fun dp2px(context: Context, dipValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
    return (dipValue * scale + 0.5f).toInt()
  }

  /**
   * Sets FLAG_FULLSCREEN and replaces all decor systemUiVisibility bits with hidden status and
   * navigation bars in non-sticky immersive mode.
   */
  fun fullScreen(window: Window) {
    window.setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
  }

  /**
   * Bars are hidden whenever a controller is returned; swipe-to-show behaviour and drawing behind
   * the bars apply only when decorFitsSystemWindows is true.
   */
  fun hideSystemBars(window: Window, decorFitsSystemWindows: Boolean = true) {
    val windowInsets = WindowCompat.getInsetsController(window, window.decorView)
    if (windowInsets != null) {
      // Hide all bars (both status and navigation)
      windowInsets.hide(WindowInsetsCompat.Type.systemBars())
      if (decorFitsSystemWindows)
        windowInsets.systemBarsBehavior =
          WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
    if (decorFitsSystemWindows)
      // Let the content draw behind the system bars
      WindowCompat.setDecorFitsSystemWindows(window, false)
  }

  /**
   * Reads metrics only through an Activity's window manager; any other or null context leaves
   * DisplayMetrics empty, so the result is 0.
   */
  fun getScreenHeight(context: Context?): Int {
    val displayMetrics = DisplayMetrics()
    val activity = context as? Activity
    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
  }

  /**
   * Works from any Context through the window service; a null context gives 0.
   */
  fun getScreenWidth(context: Context?): Int {
    val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val displayMetrics = DisplayMetrics()
    windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
  }

  /**
   * Follows only ContextThemeWrapper chains; any other wrapper, or an Activity that isn't an
   * AppCompatActivity, yields null.
   */
  fun getAppCompActivity(context: Context?): AppCompatActivity? {
    if (context == null) return null
    if (context is AppCompatActivity) return context
    if (context is ContextThemeWrapper) return getAppCompActivity(context.baseContext)
    return null
  }

  /**
   * Both wrapper branches hand off to scanForActivity, which keeps unwrapping base contexts.
   */
  fun getActivityContext(context: Context?): Activity? {
    if (context == null) return null
    if (context is Activity) return context
    if (context is TintContextWrapper) return scanForActivity(context.baseContext)
    if (context is ContextWrapper) return scanForActivity(context.baseContext)
    return null
  }

  fun getActivityNestWrapper(context: Context?): Activity? {
    return getActivityContext(context)
  }

  @SuppressLint("RestrictedApi")
  fun hideSupportActionBar(context: Context?, actionBar: Boolean, statusBar: Boolean) {
    if (actionBar) {
      val appcompatActivity = getAppCompActivity(context)
      if (appcompatActivity != null) {
        val supportActionBar = appcompatActivity.supportActionBar
        supportActionBar?.setShowHideAnimationEnabled(false)
        supportActionBar?.hide()
      }
    }
    if (statusBar) {
      if (context is FragmentActivity) {
        context.window.setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
      } else if (context is Activity) {
        context.window.setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
      } else {
        CommonUtils.getActivityNestWrapper(context)?.window?.setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
      }
    }
  }

  fun setUiFullscreen(window: Window) {
    // Sticky immersive: bars swiped into view hide again on their own, and the layout flags keep
    // content laid out as if the bars were absent.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
        View.SYSTEM_UI_FLAG_FULLSCREEN
  }

  /**
   * Assigns rather than adds flags, so earlier systemUiVisibility bits are cleared; API 29 and
   * above uses the full-screen layout flag, older versions the hide-navigation layout flag.
   */
  fun hideNavKey(context: Context?) {
    if (getActivityNestWrapper(context) == null) return
    val decorView = getActivityNestWrapper(context)?.window?.decorView
    if (Build.VERSION.SDK_INT >= 29) {
      decorView?.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else {
      val uiOptions =
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
          View.SYSTEM_UI_FLAG_IMMERSIVE
      decorView?.systemUiVisibility = uiOptions
    }
  }

  /**
   * show input
   *
   * @param window window
   */
  fun showInput(window: Window) {
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
    windowInsetsController?.show(WindowInsetsCompat.Type.ime())
  }

  /**
   * hide input
   *
   * @param window window
   */
  fun hideInput(window: Window) {
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
    windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
  }

  /**
   * Walks baseContext links until an Activity is found; null or a context that is not a wrapper
   * ends the walk with null.
   */
  fun scanForActivity(
    context: Context?
  ): Activity? {
    if (context == null) return null
    if (context is Activity) {
      return context
    } else if (context is TintContextWrapper) {
      return scanForActivity(context.baseContext)
    } else if (context is ContextWrapper) return scanForActivity(context.baseContext)
    return null
  }

}
