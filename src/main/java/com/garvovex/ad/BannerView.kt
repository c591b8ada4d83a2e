/*
 * Shows one banner ad by trying the ad networks in an ordered list, one at a time, until one
 * reports success or the list runs out. LoadNext is one link in that chain. Invoking it moves to
 * the next position, builds the following link, and passes that link to the current network's
 * failure lambda, so control moves forward only when a network fails. Success ends the chain
 * through the shared succeedInvoke callback with true, and running past the end calls it with
 * false. The GDT and Huawei ad views are added as children of this BannerView, and the Mi and CSJ
 * sizes come from its current width and height.
 */
package com.garvovex.ad

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.miui.zeus.mimo.sdk.ADParams
import com.miui.zeus.mimo.sdk.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerView
import kotlin.jvm.internal.Ref
import com.huawei.hms.ads.banner.BannerView as HwBannerView

/**
 * A FrameLayout that holds the loaded ad view; LoadNext reads its size and adds SDK views to it.
 */
class BannerView protected constructor(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_LOAD_INDEX = 0
    }

    /**
     * A callback that ignores the success flag it receives, for use wherever a (Boolean) -> Unit
     * is required.
     */
    object LoadAdCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
        }
    }

    // Loads the ad that follows [index] in [loadOrder]; a failed ad falls through to the next one.
    private class LoadNext(
        val index: Int,
        val loadOrder: List<AdType>, val succeedInvoke: (Boolean) -> Unit,
        val view: BannerView, val context: Context?,
        val gdtId: String,
        val miId: String,
        val hwId: String,
        val csjId: String
    ) : () -> Unit {
        /**
         * The index field is the position last tried, so the attempt is made at index + 1. For
         * example, with loadOrder [GDT, CSJ] and index -1, GDT is tried first. If it fails, the
         * next link (index 0) tries CSJ. If CSJ fails, its next link (index 1) computes 2 >= 2 and
         * reports false.
         */
        override fun invoke() {
            val loadIndex = index + 1
            if (loadIndex >= loadOrder.size) {
                // The end of the list is reached, which also covers an empty loadOrder; every
                // entry has failed, so the result is false.
                succeedInvoke(false)
            } else {
                val adType = loadOrder[loadIndex]
                Log.i(
                    AdLog.TAG,
                    "${AdLog.TAG} 开始加载广告：${adType}"
                )
                // The next link is built before dispatch so that each network's failure lambda can
                // capture it; it carries the same ids, view and result callback.
                val next = LoadNext(loadIndex, loadOrder, succeedInvoke, view, context, gdtId, miId, hwId, csjId)
                when (adType) {
                    AdType.GDT -> {
                        // The safe cast gives null for a null context or any non-Activity context,
                        // which sends GDT down the failure path below.
                        val activity = context as? Activity
                        val loadFailed = {
                            Log.i(
                                AdLog.TAG,
                                "${AdLog.TAG} 广点通加载失败，尝试下一个"
                            )
                            next()
                        }
                        // Despite its name, this lambda is the success path handed to the
                        // listener, and it ends the chain with true.
                        val closeInvoke = {
                            Log.i(
                                AdLog.TAG,
                                "${AdLog.TAG} 广点通展示成功"
                            )
                            succeedInvoke(true)
                        }
                        // An empty id counts as a failure without touching the SDK, so an
                        // unconfigured network is simply skipped.
                        if (gdtId.isEmpty()) {
                            loadFailed()
                        } else {
                            Log.i(AdLog.TAG, "BannerView loadGdtAd")
                            // The Ref holders are shared with the listener. adRef is filled only
                            // after the view is constructed, because the listener must exist
                            // before the view does.
                            val adRef = Ref.ObjectRef<UnifiedBannerView>()
                            val loaded = Ref.BooleanRef()
                            if (activity != null) {
                                val bannerView = UnifiedBannerView(
                                    activity,
                                    gdtId,
                                    BannerAdListener(loaded, view, adRef, loadFailed, closeInvoke)
                                )
                                adRef.element = bannerView
                                // The GDT view is attached to the container before loading starts.
                                view.addView(bannerView)
                                adRef.element?.loadAD()
                            } else {
                                loadFailed()
                            }
                        }
                    }
                    AdType.ROM -> {
                        // A non-empty value for this system property selects the Mi path.
                        // Otherwise the Huawei path is taken when the manufacturer matches, and if
                        // neither applies the entry is skipped.
                        val romName = SystemUtils.PropertyReader.getProperty("ro.miui.ui.version.name")

                        // TextUtils.isEmpty treats both null and "" as empty.
                        if (!TextUtils.isEmpty(romName)) {
                            val activity = context as? Activity
                            // The size is read at call time; before layout both values are 0, and
                            // that 0 is passed on to the Mi ad parameters.
                            val width = view.width
                            val height = view.height
                            val loadFailed = {
                                Log.i(
                                    AdLog.TAG,
                                    "${AdLog.TAG} 小米加载失败，尝试下一个"
                                )
                                next()
                            }
                            val closeInvoke = {
                                Log.i(
                                    AdLog.TAG,
                                    "${AdLog.TAG} 小米展示成功"
                                )
                                succeedInvoke(true)
                            }
                            if (miId.isEmpty()) {
                                loadFailed()
                            } else {
                                // Unlike GDT and Huawei, no view is added here. The container, the
                                // possibly null activity and both callbacks go to MiBannerListener
                                // instead.
                                val adRef = Ref.ObjectRef<BannerAd>()
                                val loaded = Ref.BooleanRef()
                                adRef.element = BannerAd()
                                val params = ADParams.Builder().setUpId(miId).setAdSize(width, height).build()
                                adRef.element?.loadAd(
                                    params,
                                    MiBannerListener(activity, adRef, view, loaded, closeInvoke, loadFailed)
                                )
                            }
                        } else {
                            // The match is case-sensitive: "HUAWEI" matches, while a manufacturer
                            // string of "huawei" does not and falls through to the skip branch.
                            if (Build.MANUFACTURER.contains("HUAWEI", false)) {
                                val loadFailed = {
                                    Log.i(
                                        AdLog.TAG,
                                        "${AdLog.TAG} 华为加载失败，尝试下一个"
                                    )
                                    next()
                                }
                                val closeInvoke = {
                                    Log.i(
                                        AdLog.TAG,
                                        "${AdLog.TAG} 华为展示成功"
                                    )
                                    succeedInvoke(true)
                                }
                                if (hwId.isEmpty()) {
                                    loadFailed()
                                } else {
                                    val adRef = Ref.ObjectRef<HwBannerView>()
                                    val loaded = Ref.BooleanRef()
                                    Log.i(AdLog.TAG, "BannerView hw loadHuaWei")
                                    if (context != null) {
                                        val bannerView = HwBannerView(context)
                                        adRef.element = bannerView
                                        bannerView.setAdId(hwId)
                                        // The Huawei banner uses a fixed size constant rather than
                                        // the container's measured size.
                                        adRef.element?.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57)
                                        adRef.element?.setBannerRefresh(60L)
                                        val param = AdParam.Builder().build()
                                        adRef.element?.loadAd(param)
                                        adRef.element?.setAdListener(
                                            BannerAdListener2(loaded, view, adRef, loadFailed, closeInvoke)
                                        )
                                        // The Huawei view is attached to the container after
                                        // loading and the listener are set up.
                                        view.addView(adRef.element)
                                    }
                                }
                            } else {
                                Log.i(
                                    AdLog.TAG,
                                    "${AdLog.TAG} 非小米/华为手机，无厂商广告可加载"
                                )
                                // This is a ROM entry on a device that is neither Mi nor Huawei,
                                // so it is treated like a failure and the chain continues.
                                next()
                            }
                        }
                    }
                    AdType.CSJ -> {
                        val width = view.width
                        val height = view.height
                        val loadFailed = {
                            Log.i(
                                AdLog.TAG,
                                "${AdLog.TAG} 穿山甲加载失败，尝试下一个"
                            )
                            next()
                        }
                        val closeInvoke = {
                            Log.i(
                                AdLog.TAG,
                                "${AdLog.TAG} 穿山甲展示成功"
                            )
                            succeedInvoke(true)
                        }
                        if (csjId.isEmpty()) {
                            loadFailed()
                        } else {
                            // adRef starts empty and is shared with BannerLoadListener, which also
                            // receives the context and both callbacks.
                            val adRef = Ref.ObjectRef<TTNativeExpressAd?>()
                            val loaded = Ref.BooleanRef()
                            if (context != null) {
                                // The container's current width and height, which are 0 before
                                // layout, become the accepted image size in the CSJ slot.
                                TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(
                                    AdSlot.Builder().setCodeId(csjId).setImageAcceptedSize(width, height).build(),
                                    BannerLoadListener(loaded, view, adRef, loadFailed, context, closeInvoke)
                                )
                            }
                        }
                    }
                    // NONE reports success at once without loading anything, so entries listed
                    // after NONE are never tried.
                    AdType.NONE -> {
                        Log.i(
                            AdLog.TAG,
                            "${AdLog.TAG} 设置为不加载广告，直接回调成功"
                        )
                        succeedInvoke(true)
                    }
                }
            }
        }
    }
}
