/*
 * Base activity for Compose screens. onCreate first runs an orientation workaround for API 26 and
 * the status-bar styling, both before super.onCreate. It then builds content through
 * initContentView, which uses Compose unless overridden, and finally calls initContent. onResume
 * calls onInitLazyData only on the first resume. On API 26, a translucent or floating window has
 * its orientation reset and all later setRequestedOrientation calls dropped, and both checks use
 * reflection. attachBaseContext pins the font scale and wraps the context with ContextWrapperUtil.
 */
package com.garvovex.quick.edit.music.base

import wrapper.ContextWrapperUtil

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.huawei.hms.framework.common.QaCore_2
import com.garvovex.quick.edit.music.R

import java.lang.reflect.Field

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Each new instance starts true, so a recreated activity runs onInitLazyData again.
     */
    private var isFirstVisible = true

    abstract fun initContent()

    @Composable
    abstract fun InitViews()

    open fun initContentView() {
        setContent {
            InitViews()
        }
    }

    /**
     * The first value turns styling on, and the second is a color resource id; returning false as
     * the first value skips setStatusBar entirely.
     */
    open fun getStatusBarColor(): Pair<Boolean,Int>{
        return Pair(true,R.color.color_FFFFFF)
    }

    // Resets the activity's screen orientation to unspecified through reflection
    @SuppressLint("DiscouragedPrivateApi")
    private fun fixOrientation(): Boolean {
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.setAccessible(true)
            val o: ActivityInfo = field.get(this) as ActivityInfo
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
            o.screenOrientation = -1
            field.setAccessible(false)
            return true
        } catch (e: Exception) {
            // A failure is printed and the method returns false; the caller ignores the result.
            e.printStackTrace()
        }
        return false
    }

    private fun fixOrientationBugForAndroidO() {
        // Runs only on exactly API 26 and only for translucent or floating windows.
        if (Build.VERSION_CODES.O == Build.VERSION.SDK_INT && isTranslucentOrFloating()) {
            fixOrientation()
        }
    }

    // Asks the platform through reflection whether this activity's window style is translucent or floating
    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableRes = Class.forName("com.android.internal.R\$styleable")
                .getField("Window")[null] as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", TypedArray::class.java
            )
            m.setAccessible(true)
            // The method is static, so it is invoked with a null receiver; any reflection failure
            // leaves the result false.
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.setAccessible(false)
            ta.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    private fun setStatusBar(){
        val barColor = getStatusBarColor()
        if (barColor.first) {
            val color = ContextCompat.getColor(this, barColor.second)
            window.statusBarColor = color
            window.navigationBarColor = color
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                QaCore_2.q_fx_20(window)
            }
            // The listener paints the decor view with the same color and pads it by the system-bar
            // insets. It then consumes the insets, so child views do not receive them.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setBackgroundResource(barColor.second)
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls run before super.onCreate and before any content is set.
        fixOrientationBugForAndroidO()
        setStatusBar()
        super.onCreate(savedInstanceState)
        initContentView()
        initContent()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            this.isFirstVisible = false
            onInitLazyData()
        }
    }

    open fun onInitLazyData() {
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // The request is dropped only on API 26 with a translucent or floating window, and on API
        // 26 the reflective check repeats on every call.
        if (android.os.Build.VERSION_CODES.O != android.os.Build.VERSION.SDK_INT || !isTranslucentOrFloating()) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    // Pins the font scale to 1.0 regardless of the system setting
    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed through unchanged.
        val resources: Resources = newBase?.resources ?: run {
            super.attachBaseContext(newBase)
            return
        }
        val configuration = resources.configuration
        configuration.fontScale = 1.0f
        // The fixed font scale of 1.0 takes effect through the context built from this
        // configuration, whatever the system setting.
        val mContext: Context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(ContextWrapperUtil.wrap(mContext))
    }

}
