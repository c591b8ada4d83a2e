/*
 * Shows a full-screen splash ad by trying several ad networks in a configured order until one of
 * them loads. loadAd checks AdManager.loadSplash and then starts loadByOrder at index 0.
 * loadByOrder handles one AdType per call and wires that network's callbacks to three outcomes:
 * showing sets the logo through handleShow, failure re-enters loadByOrder at the next index, and
 * closing reports true to succeedInvoke. Ref holders are created here and passed to the listener
 * classes, so the listener and this code share the same SDK instance and flags. When every entry
 * has failed, the caller receives the current network connectivity instead of true.
 */
package com.garvovex.ad

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.heytap.msp.mobad.api.ad.SplashAd
import com.heytap.msp.mobad.api.params.SplashAdParams
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashView
import com.garvovex.ad.databinding.SplashAdViewBinding
import com.qq.e.ads.splash.SplashAD
import kotlin.jvm.internal.Ref

/**
 * Hosts the inflated splash layout; loadByOrder puts each network's ad view into
 * binding.mSplashContainer and toggles binding.adLogoLayout over it.
 */
class SplashADView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Inflated with attachToParent set to true, so the layout's views are already children of this
     * FrameLayout when the constructor returns.
     */
    var binding: SplashAdViewBinding = SplashAdViewBinding.inflate(LayoutInflater.from(context), this, true)
    val TAG: String = "SplashADView"

    init {
        // The background is applied only when AdManager.splashBackground is non-null, after
        // converting it to a resource id with toInt(). The same value later becomes the Huawei
        // slogan resource.
        AdManager.splashBackground?.let {
            binding.ivBackground.setImageResource(it.toInt())
        }
        // The logo stays hidden until a network reports a show, and handleShow turns it back on
        // only for CSJ and GDT.
        binding.adLogoLayout.visibility = View.GONE
    }

    fun setClick(clicked: Boolean) {
    }

    companion object {
        @JvmStatic
        fun loadAd(
            splashView: SplashADView,
            csjId: String,
            showType: Int,
            succeedInvoke: (Boolean) -> Any
        ) {
            // When splash loading is switched off, the caller is told success at once and no
            // network is contacted.
            if (!AdManager.loadSplash) {
                succeedInvoke.invoke(true)
            } else {
                // The 4000 passed here becomes fetchDelay. It is the GDT constructor's delay
                // argument, the OPPO fetch timeout (as a Long) and the CSJ load timeout. The show
                // callback passed here is empty, so only handleShow's logo changes happen on show.
                loadByOrder(
                    4000,
                    AdManager.getAdOrder(showType),
                    succeedInvoke,
                    splashView,
                    "YOUR_GDT_SPLASH_ID",
                    "YOUR_HW_SPLASH_ID",
                    csjId,
                    "YOUR_OPPO_SPLASH_ID",
                    0,
                    {})
            }
        }

        // Tries the ad sources of loadOrder one after another, moving on when one fails to load
        @JvmStatic
        fun loadByOrder(
            fetchDelay: Int,
            loadOrder: List<AdType>,
            succeedInvoke: (Boolean) -> Any,
            splashView: SplashADView,
            gdtId: String,
            hwId: String,
            csjId: String,
            oppId: String,
            index: Int,
            showInvoke: (SplashShowType) -> Unit
        ) {
            // Ends the chain. For example, with the order [GDT, CSJ] and both failing, index
            // reaches 2, which is at least the size 2. The caller then gets true only if the
            // device is connected, so failing while offline reports false.
            if (index >= loadOrder.size) {
                succeedInvoke.invoke(SystemUtils.NetworkMonitor.isConnected)
                return
            }
            val adType = loadOrder[index]
            Log.i(splashView.TAG, "${splashView.TAG} 开始加载广告：$adType")
            val context = splashView.context
            // Reuses every argument unchanged except index + 1. Each network's failure callback
            // calls it, so the chain advances one entry per failure, and each failed network adds
            // one nested call.
            val loadNext: () -> Unit = {
                loadByOrder(fetchDelay, loadOrder, succeedInvoke, splashView, gdtId, hwId, csjId, oppId, index + 1, showInvoke)
            }
            // Forwards the shown type to showInvoke first, then sets the logo. CSJ and GDT get a
            // visible logo with their own drawable, and every other type hides it.
            val handleShow: (SplashShowType) -> Unit = { typeShown: SplashShowType ->
                showInvoke.invoke(typeShown)
                when (typeShown) {
                    SplashShowType.CSJ -> {
                        splashView.binding.adLogoLayout.visibility = View.VISIBLE
                        // drawable shown for CSJ
                        splashView.binding.ivAdLogo.setImageResource(2131230936)
                    }
                    SplashShowType.GDT -> {
                        splashView.binding.adLogoLayout.visibility = View.VISIBLE
                        // drawable shown for GDT
                        splashView.binding.ivAdLogo.setImageResource(2131231038)
                    }
                    else -> {
                        splashView.binding.adLogoLayout.visibility = View.GONE
                    }
                }
            }
            when (adType) {
                // NONE stops the chain immediately and reports success without trying any later
                // entries in loadOrder.
                AdType.NONE -> {
                    Log.i(
                        splashView.TAG,
                        "${splashView.TAG} 设置为不加载广告，直接回调成功"
                    )
                    succeedInvoke.invoke(true)
                    return
                }

                AdType.GDT -> {
                    val loadNextGdt: () -> Unit = { loadNext.invoke() }
                    val showGdt: () -> Unit = { handleShow.invoke(SplashShowType.GDT) }
                    if (context != null) {
                        val container = splashView.binding.mSplashContainer
                        val clickInvoke: () -> Unit = { splashView.setClick(true) }
                        val gdtShowInvoke: () -> Unit = {
                            Log.i(splashView.TAG, "${splashView.TAG} 广点通展示")
                            showGdt.invoke()
                        }
                        val loadFailed: () -> Unit = {
                            Log.i(splashView.TAG, "${splashView.TAG} 广点通加载失败，尝试下一个")
                            loadNextGdt.invoke()
                        }
                        val closeInvoke: () -> Unit = {
                            Log.i(splashView.TAG, "${splashView.TAG} 广点通流程结束")
                            succeedInvoke.invoke(true)
                        }
                        Log.i(AdManager.TAG, "SplashADView loadGdtAD")
                        // An empty id counts as a load failure, so the chain moves to the next
                        // entry without creating an SDK object.
                        if (gdtId.isEmpty()) {
                            loadFailed.invoke()
                        } else {
                            // splashAdRef starts empty and is filled once the SplashAD exists.
                            // closeHandled and showHandled start false and are shared with the
                            // listener.
                            val splashAdRef = Ref.ObjectRef<SplashAD?>()
                            val closeHandled = Ref.BooleanRef()
                            val showHandled = Ref.BooleanRef()
                            val splashAd = SplashAD(
                                context,
                                gdtId,
                                SplashAdListener(
                                    closeHandled,
                                    closeInvoke,
                                    splashAdRef,
                                    loadFailed,
                                    clickInvoke,
                                    showHandled,
                                    gdtShowInvoke,
                                    container
                                ),
                                fetchDelay
                            )
                            // Must be assigned before fetchFullScreenAdOnly, so that callbacks
                            // fired during the fetch can reach the instance through the ref.
                            splashAdRef.element = splashAd
                            splashAd.fetchFullScreenAdOnly()
                        }
                    }
                }

                AdType.ROM -> {
                    // The MIUI check runs before the manufacturer checks. Any non-empty
                    // ro.miui.ui.version.name skips this entry, whatever Build.MANUFACTURER says.
                    if (!TextUtils.isEmpty(SystemUtils.PropertyReader.getProperty("ro.miui.ui.version.name"))) {
                        loadNext.invoke()
                    } else if (Build.MANUFACTURER.contains("HUAWEI", false)) {
                        val showHw: (SplashShowType) -> Unit = { handleShow.invoke(SplashShowType.HW) }
                        if (context != null) {
                            val container: ViewGroup = splashView.binding.mSplashContainer
                            val hwShowInvoke: () -> Unit = {
                                Log.i(splashView.TAG, "${splashView.TAG} 华为展示")
                                showHw.invoke(SplashShowType.HW)
                            }
                            val loadFailed: () -> Unit = {
                                Log.i(splashView.TAG, "${splashView.TAG} 华为加载失败，尝试下一个")
                                loadNext.invoke()
                            }
                            val closeInvoke: () -> Unit = {
                                Log.i(splashView.TAG, "${splashView.TAG} 华为流程结束")
                                succeedInvoke.invoke(true)
                            }
                            if (hwId.isEmpty()) {
                                loadFailed.invoke()
                            } else {
                                val splashViewRef = Ref.ObjectRef<SplashView?>()
                                val closeHandled = Ref.BooleanRef()
                                val showHandled = Ref.BooleanRef()
                                // The SplashView is created, given the slogan and added to the
                                // container before load is called, so the ad renders in place
                                // inside this splash layout.
                                splashViewRef.element = SplashView(context)
                                AdManager.splashBackground?.let { background ->
                                    splashViewRef.element?.setSloganResId(background.toInt())
                                }
                                container.addView(splashViewRef.element)
                                val adParam = AdParam.Builder().build()
                                // Unlike the other flags, which start false, firstCallback starts
                                // true before it is handed to the listener.
                                val firstCallback = Ref.BooleanRef()
                                firstCallback.element = true
                                val listener = SplashViewLoadListener(
                                    showHandled,
                                    hwShowInvoke,
                                    firstCallback,
                                    closeHandled,
                                    closeInvoke,
                                    splashViewRef,
                                    loadFailed
                                )
                                splashViewRef.element?.setAudioFocusType(1)
                                // Loading starts only after the audio focus type is set and the
                                // view is attached, with the listener receiving the show, close
                                // and failure callbacks.
                                splashViewRef.element?.load(hwId, 14, adParam, listener)
                            }
                        }
                    } else if (Build.MANUFACTURER.contains("OPPO", false) ||
                        Build.MANUFACTURER.contains("oppo", false)
                    ) {
                        val showOppo: (SplashShowType) -> Unit = { handleShow.invoke(SplashShowType.OPPO) }
                        if (context != null) {
                            val container = splashView.binding.mSplashContainer
                            val clickInvoke: () -> Unit = { splashView.setClick(true) }
                            val oppoShowInvoke: () -> Unit = {
                                Log.i(splashView.TAG, "${splashView.TAG} OPPO展示")
                                showOppo.invoke(SplashShowType.OPPO)
                            }
                            val loadFailed: () -> Unit = {
                                Log.i(splashView.TAG, "${splashView.TAG} OPPO加载失败，尝试下一个")
                                loadNext.invoke()
                            }
                            val closeInvoke: () -> Unit = {
                                Log.i(splashView.TAG, "${splashView.TAG} OPPO流程结束")
                                succeedInvoke.invoke(true)
                            }
                            if (oppId.isEmpty()) {
                                loadFailed.invoke()
                            } else {
                                val splashAdRef = Ref.ObjectRef<SplashAd?>()
                                val closeHandled = Ref.BooleanRef()
                                val showHandled = Ref.BooleanRef()
                                // The fetch timeout comes from fetchDelay, and the title and
                                // description come from AdManager.appName and AdManager.appDesc.
                                val params = SplashAdParams.Builder()
                                    .setFetchTimeout(fetchDelay.toLong())
                                    .setTitle(AdManager.appName)
                                    .setDesc(AdManager.appDesc)
                                    .build()
                                // Constructing the SplashAd is the only call made, with no
                                // separate fetch afterwards. The view's context must be an
                                // Activity, because the cast otherwise throws ClassCastException.
                                splashAdRef.element = SplashAd(
                                    context as Activity,
                                    oppId,
                                    SplashAdListenerBridge(
                                        showHandled,
                                        oppoShowInvoke,
                                        closeHandled,
                                        splashAdRef,
                                        loadFailed,
                                        clickInvoke,
                                        closeInvoke
                                    ),
                                    params
                                )
                            }
                        }
                    } else {
                        // Devices that are not MIUI, Huawei or OPPO have no ROM ad here, so the
                        // chain moves straight to the next entry.
                        Log.i(
                            splashView.TAG,
                            "${splashView.TAG} 非小米/华为手机，无厂商广告可加载"
                        )
                        loadNext.invoke()
                    }
                }

                AdType.CSJ -> {
                    val action: () -> Unit = { handleShow.invoke(SplashShowType.CSJ) }
                    if (context != null) {
                        val viewContainer = splashView.binding.mSplashContainer
                        val clickInvoke: () -> Unit = { splashView.setClick(true) }
                        val csjShowInvoke: () -> Unit = {
                            Log.i(splashView.TAG, "${splashView.TAG} 穿山甲展示")
                            action.invoke()
                        }
                        val loadFailed: () -> Unit = {
                            Log.i(splashView.TAG, "${splashView.TAG} 穿山甲加载失败，尝试下一个")
                            loadNext.invoke()
                        }
                        val closeInvoke: () -> Unit = {
                            Log.i(splashView.TAG, "${splashView.TAG} 穿山甲流程结束")
                            succeedInvoke.invoke(true)
                        }
                        // As with the other networks, an empty CSJ id goes through the failure
                        // callback and advances the chain.
                        if (csjId.isEmpty()) {
                            loadFailed.invoke()
                        } else {
                            val handled = Ref.BooleanRef()
                            Log.i(AdManager.TAG, "SplashADView csj loadCsjAD")
                            // The ad request needs a TTAdNative created from the same context that
                            // is used for the display size below.
                            val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(context)
                            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val widthPoint = Point()
                            // getRealSize reports the full display, including system bars. For
                            // example, a 1080×2400 display sets screenWidth to 1080.
                            windowManager.defaultDisplay.getRealSize(widthPoint)
                            val screenWidth = widthPoint.x
                            val windowManager2 = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val heightPoint = Point()
                            // A second WindowManager lookup returns the same default display, so
                            // screenHeight comes from that same full size, 2400 in the example
                            // above.
                            windowManager2.defaultDisplay.getRealSize(heightPoint)
                            val screenHeight = heightPoint.y
                            // The accepted image size is the whole screen, such as (1080, 2400),
                            // and fetchDelay is the load timeout. The listener gets the handled
                            // flag, the container and all four callbacks.
                            adNative.loadSplashAd(
                                AdSlot.Builder().setCodeId(csjId).setImageAcceptedSize(screenWidth, screenHeight).build(),
                                SplashLoadListener(handled, loadFailed, viewContainer, csjShowInvoke, clickInvoke, closeInvoke),
                                fetchDelay
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }
    }
}
