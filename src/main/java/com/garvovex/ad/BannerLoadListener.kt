/*
 * Takes the result of a banner load and keeps the first ad in the shared holder. It attaches the
 * interaction and dislike listeners, then adds the ad's view to the container and renders it. A
 * load error or empty result goes to PangleSdkHelper.destroyExpressAd with the fallback action.
 * All three banner listeners share one flag and one holder, so each path sees the others' changes.
 */
package com.garvovex.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class BannerLoadListener(
    val loadedFlag: Ref.BooleanRef,
    view: BannerView,
    val adHolder: Ref.ObjectRef<TTNativeExpressAd?>,
    val fallbackCallback: AdCallbacks.Action,
    val context: Context?,
    val dislikeCallback: AdCallbacks.Action
) : TTAdNative.NativeExpressAdListener {
    /**
     * BannerView is passed on as a FrameLayout to the helper and the child listeners.
     */
    val container: FrameLayout = view

    override fun onError(code: Int, message: String?) {
        Log.d(AdLog.TAG, "onError $code   $message")
        PangleSdkHelper.destroyExpressAd(loadedFlag, container, adHolder, fallbackCallback)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        adHolder.element =
            ads?.firstOrNull()
        if (adHolder.element == null) {
            PangleSdkHelper.destroyExpressAd(loadedFlag, container, adHolder, fallbackCallback)
            return
        }
        adHolder.element?.setExpressInteractionListener(
            BannerInteractionListener(
                loadedFlag,
                container,
                adHolder,
                fallbackCallback
            )
        )
        // With a null context the ad is kept but never added to the container or rendered.
        if (context == null) return
        adHolder.element?.setDislikeCallback(
            if (context is Activity) context else null,
            BannerDislikeCallback(
                loadedFlag,
                container,
                adHolder,
                dislikeCallback
            )
        )
        val bannerAd = adHolder.element
        if (bannerAd != null) {
            container.addView(bannerAd.expressAdView)
            bannerAd.render()
        }
    }
}
