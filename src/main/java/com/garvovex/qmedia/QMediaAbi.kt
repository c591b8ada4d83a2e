/*
 * Reports ABI and build details, some from the native qmedia_abi library and some from an
 * AbiDetector. The object's initializer loads that library on first access, before any external
 * function here can be called; getAbi and getCpuAbi only delegate to the detector.
 */
package com.garvovex.qmedia

import nativelib.NativeLibraryLoader
import nativelib.AbiDetector

import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

object QMediaAbi {

    @JvmField
    val abiHelper = AbiDetector()
    @JvmField
    var abiLoaded = false

    init {
        // Loading here ties the native library to first use of QMediaAbi, so callers need no
        // separate setup step before the external calls.
        NativeLibraryLoader.instance.loadLibrary("qmedia_abi")
    }

    @JvmStatic
    external fun getNativeMinSdk(): String
    @JvmStatic
    external fun getNativeAbi(): String
    @Deprecated(
        message = "Use android.os.Build#SUPPORTED_ABIS " +
                "to query the ABIs supported by the " +
                "device or the QMediaAbi#getNativeAbi() " +
                "method to obtain the ABI loaded",
        replaceWith = ReplaceWith("getNativeAbi()")
    )
    @JvmStatic
    external fun getNativeCpuAbi(): String
    @JvmStatic
    external fun isNativeLTSBuild(): Boolean
    @JvmStatic
    external fun getNativeBuildConf(): String

    @JvmStatic
    fun getAbi(): String = abiHelper.getAbi()

    @Deprecated(
        message = "Use android.os.Build#SUPPORTED_ABIS " +
                "to query the ABIs supported by the " +
                "device or the QMediaAbi#getAbi() " +
                "method to obtain the ABI loaded",
        replaceWith = ReplaceWith("getAbi()")
    )
    @JvmStatic
    fun getCpuAbi(): String = abiHelper.getCpuAbi()
}
