// Stand-in for EasyFloat's LifecycleUtils (com.lzf.easyfloat), which no registry serves: the top activity, as utilcodex's ActivityUtils tracks it.
package com.lzf.easyfloat.utils

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

object LifecycleUtils {
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()
}
