/*
 * Holds app-wide ad settings and starts the ad SDKs. init first sets up network monitoring and
 * activity lifecycle callbacks, once per process. It then branches on loadType to start GDT,
 * Pangle (CSJ), a phone-maker SDK, or none, passing the caller's Boolean callback into wrapper
 * callback objects. getAdOrder turns an integer code into an order of ad sources. Most setters
 * forward to AdSettings only in the ALL or GDT modes, and loadType must be set before init,
 * because init reads it when called.
 */
package com.garvovex.ad

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.heytap.msp.mobad.api.InitParams
import com.heytap.msp.mobad.api.MobAdManager
import com.huawei.hms.ads.HwAds
import com.miui.zeus.mimo.sdk.MimoSdk
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import java.util.HashMap
import kotlin.jvm.internal.Ref

object AdUtils {

    var showVideo: Boolean = false
    var interstitial: Boolean = false

    val TAG = "GdtAD"

    // 根据 appId 和 init 方法参数初始化 SDK
    fun init(map: HashMap<String, String>, init: (Boolean) -> Unit) {

        // 1. 获取 Application
        val application = Utils.getApp()

        // 初始化网络状态监听（只执行一次）
        if (SystemUtils.NetworkMonitor.initialized.compareAndSet(false, true)) {
            // The compareAndSet above lets only one caller flip initialized from false to true, so
            // this block runs at most once even if init is called repeatedly; later calls go
            // straight to the SDK branch.
            val applicationContext = application.applicationContext
            val systemService = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            // The safe cast leaves connectivityManager null if the service has another type, and
            // the registration below is then skipped.
            SystemUtils.NetworkMonitor.connectivityManager = systemService as? ConnectivityManager
            // Takes a current connectivity snapshot before the callback is registered, so
            // isConnected has a value from the start.
            SystemUtils.NetworkMonitor.isConnected = SystemUtils.NetworkMonitor.checkConnected()
            Log.i(
                "NetworkMonitor",
                "NetworkMonitor initialized, initial isConnected = " + SystemUtils.NetworkMonitor.isConnected
            )
            val connectivityManager = SystemUtils.NetworkMonitor.connectivityManager
            if (connectivityManager != null) {
                try {
                    // A failed registration is caught and logged, so init still goes on to start
                    // the ad SDKs.
                    connectivityManager.registerDefaultNetworkCallback(SystemUtils.DefaultNetworkCallback())
                } catch (e: Throwable) {
                    Log.e("NetworkMonitor", "Failed to register NetworkCallback", e)
                }
            }
            (applicationContext as? Application)?.registerActivityLifecycleCallbacks(
                SystemUtils.LifecycleCallbacks(Ref.IntRef())
            )
        }

        // 记录前序 SDK 的初始化结果，没有厂商 SDK 时回传该结果
        val ref = Ref.BooleanRef()

        // loadType is read at call time, so changing it after init has no effect on SDKs already
        // started. ref starts as false and is shared with the wrapper callbacks.
        when (loadType) {
            AdInit.GDT -> {
                AdUtilsInit3(
                    ref,
                    init,
                    application,
                    "YOUR_OPPO_APP_ID"
                ).let { callback ->
                    // 初始化广点通
                    GDTAdSdk.initWithoutStart(application, "YOUR_GDT_APP_ID")
                    // The extra user data is set after initWithoutStart but before start, so it is
                    // already in place when the SDK starts.
                    GlobalSetting.setExtraUserData(map)
                    // 启动回调
                    GDTAdSdk.start(SdkStartListener(callback))
                }
            }
            AdInit.CSJ -> {
                AdUtilsInit2(ref, init, application, "YOUR_OPPO_APP_ID").let { callback ->
                    // 初始化穿山甲
                    PangleSdkHelper.initSdk(
                        application,
                        "YOUR_CSJ_APP_ID",
                        callback
                    )
                }
            }
            AdInit.ROM -> {
                AdUtilsInit4(init).let { callback ->
                    // 各大厂商初始化
                    initByManufacturer(
                        ref,
                        callback,
                        application,
                        "YOUR_OPPO_APP_ID"
                    )
                }
            }
            AdInit.NONE -> {
                // NONE reports success right away without touching any SDK.
                init.invoke(true)
            }
            else->{
                // This branch also covers ALL, the default. It starts GDT first and gives its
                // wrapper the CSJ and OPPO ids.
                AdUtilsInit5(ref, application, "YOUR_CSJ_APP_ID", init, "YOUR_OPPO_APP_ID").let { callback ->
                    // 初始化广点通
                    GDTAdSdk.initWithoutStart(application, "YOUR_GDT_APP_ID")
                    GlobalSetting.setExtraUserData(map)
                    // 启动回调
                    GDTAdSdk.start(SdkStartListener(callback))
                }
            }
        }
    }

    /**
     * Picks exactly one vendor SDK, checked in order: the MIUI property first, then HUAWEI, then
     * OPPO or oppo in the manufacturer name. The first match wins, so a MIUI phone never reaches
     * the later checks.
     */
    fun initByManufacturer(
        ref: Ref.BooleanRef,
        initCallback: AdCallbacks.InitCallback,
        application: Application,
        mobadAppId: String,
    ) {
        // b is true when the MIUI version property is empty, meaning the device is not running
        // MIUI.
        val b = TextUtils.isEmpty(SystemUtils.PropertyReader.getProperty("ro.miui.ui.version.name")) //小米\红米 手机
        if (!b) {
            MimoSdk.init(application, MimoInitCallback(initCallback))
            MimoSdk.setDebugOn(false)
        } else if (Build.MANUFACTURER.contains("HUAWEI")) { //华为
            HwAds.init(application)
            // HwAds.init is given no listener here, so success is reported immediately after the
            // call.
            initCallback.invoke(true)
        } else if (Build.MANUFACTURER.contains("OPPO") ||
            Build.MANUFACTURER.contains("oppo")
        ) { //oppo
            // With an empty app id the OPPO SDK is skipped and true is reported.
            if (mobadAppId.isEmpty()) { //如果不初始化，如何关闭 oppo广告呢？
                initCallback.invoke(true)
            } else {
                val initParams = InitParams.Builder().setDebug(false).build()
                MobAdManager.getInstance().init(
                    application,
                    mobadAppId,
                    initParams,
                    MobAdInitListener(initCallback)
                )
            }
        } else {
            // Other devices get the value held in ref. From the ROM branch ref is new and
            // untouched, so the callback receives false.
            initCallback.invoke(ref.element)
        }
    }



    /**
     * Codes 1 to 6 give all orders of three sources, 7 to 12 give ordered pairs, 13 to 15 give one
     * source, and 16 gives NONE. Any other value, including 0 or a negative number, falls back to
     * the same list as 1. For example, 8 gives CSJ, then ROM.
     */
    fun getAdOrder(link: Int): List<AdType> {
        return when (link) {
            1 -> listOf(AdType.CSJ, AdType.GDT, AdType.ROM)
            2 -> listOf(AdType.CSJ, AdType.ROM, AdType.GDT)
            3 -> listOf(AdType.GDT, AdType.CSJ, AdType.ROM)
            4 -> listOf(AdType.GDT, AdType.ROM, AdType.CSJ)
            5 -> listOf(AdType.ROM, AdType.CSJ, AdType.GDT)
            6 -> listOf(AdType.ROM, AdType.GDT, AdType.CSJ)
            7 -> listOf(AdType.CSJ, AdType.GDT)
            8 -> listOf(AdType.CSJ, AdType.ROM)
            9 -> listOf(AdType.GDT, AdType.CSJ)
            10 -> listOf(AdType.GDT, AdType.ROM)
            11 -> listOf(AdType.ROM, AdType.CSJ)
            12 -> listOf(AdType.ROM, AdType.GDT)
            13 -> listOf(AdType.CSJ)
            14 -> listOf(AdType.GDT)
            15 -> listOf(AdType.ROM)
            16 -> listOf(AdType.NONE)
            else -> listOf(AdType.CSJ, AdType.GDT, AdType.ROM)
        }
    }


    /**
     * Defaults to ALL, which init handles in its else branch.
     */
    var loadType = AdInit.ALL

    // 可直接设置是否使用自定义dialog
    fun setUserCustomDialog(customDialog: Boolean) {
        // In CSJ, ROM or NONE mode the flag is silently ignored.
        if (loadType == AdInit.ALL || loadType == AdInit.GDT) {
            AdSettings.USE_CUSTOM_DIALOG = customDialog
        }
    }

    fun setShowBanner(showBanner: Boolean) {

    }

    fun setLoadCSJ(loadCSJ: Boolean) {

    }

    /**
     * 可直接设置是否允许SDK采用定制化广告。
     * @param state 个性化推荐状态
     */
    fun setPersonalizedState(state: Int) {
        // This uses the same gate as setUserCustomDialog, so other modes drop the state.
        if (loadType == AdInit.ALL || loadType == AdInit.GDT) {
            AdSettings.setPersonalizedState(state)
        }
    }

    /**
     * 设置优化转化类型上报时传入的参数
     */
    fun setConvOptimizeInfo(extraInfo: MutableMap<String, Boolean>) {
        // Unlike the other setters, this one forwards regardless of loadType.
        AdSettings.setConvOptimizeInfo(extraInfo)
    }

    // 进入应用需先加载开屏
    var loadSplash = false

    var appName = "您的生活助手"
    var appDesc = "一款功能强大的生活助手应用，集成多种实用工具，帮助您更高效地管理日常事务，提升生活品质。"

    var splashBackground: Int? = null

    var loadList = true
}
