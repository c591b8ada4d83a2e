package com.garvovex.quick.edit.music.utils

import android.os.Build

/**
 * Device brand checks, read from the build's manufacturer and brand.
 */
object DeviceUtils {

    private fun isBrand(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    @JvmStatic
    fun isVivo(): Boolean = isBrand("vivo")

    @JvmStatic
    fun isOppo(): Boolean = isBrand("oppo", "realme", "oneplus")

    @JvmStatic
    fun isHuawei(): Boolean = isBrand("huawei")

    /** Honor (荣耀) phones. */
    @JvmStatic
    fun isRongyao(): Boolean = isBrand("honor")

    @JvmStatic
    fun getModel(): String = Build.MODEL

    @JvmStatic
    fun getSDKVersionName(): String = Build.VERSION.RELEASE
}
