/*
 * Holds a nullable banner reference for each of four ad SDKs, all null at construction, and a
 * close callback that defaults to a no-op.
 */
package com.garvovex.gdt.ad

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.banner.BannerView as HuaWeiBannerView
import com.miui.zeus.mimo.sdk.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerView

class BannerView protected constructor() : FrameLayout(null) {
    var mBannerView: UnifiedBannerView? = null
    var mMiBannerView: BannerAd? = null
    var mHwBannerView: HuaWeiBannerView? = null
    var mCsjBannerView: TTNativeExpressAd? = null
    var closeInvoke: () -> Unit = BannerViewCloseInvoke
}
