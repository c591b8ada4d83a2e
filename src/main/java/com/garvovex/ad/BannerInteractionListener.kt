/*
 * Watches a shown banner; on render failure it hands the shared flag, container, ad holder and
 * fallback action to PangleSdkHelper.destroyExpressAd, while clicks, shows and successful renders
 * do nothing.
 */
package com.garvovex.ad

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class BannerInteractionListener(
    val failedFlag: Ref.BooleanRef,
    val container: FrameLayout,
    val adHolder: Ref.ObjectRef<TTNativeExpressAd?>,
    val fallbackCallback: AdCallbacks.Action
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, type: Int) {}

    override fun onAdShow(view: View?, type: Int) {}

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        // The load listener passes in the same flag and holder it uses itself.
        PangleSdkHelper.destroyExpressAd(failedFlag, container, adHolder, fallbackCallback)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {}
}
