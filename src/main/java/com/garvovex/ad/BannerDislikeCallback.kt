/*
 * Runs when the user picks an option in a banner's dislike dialog, only the first time per shared
 * flag: it clears the container, destroys the ad and empties the holder, then runs the dismiss
 * action.
 */
package com.garvovex.ad

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class BannerDislikeCallback(
    val dismissedFlag: Ref.BooleanRef,
    val container: FrameLayout,
    val adHolder: Ref.ObjectRef<TTNativeExpressAd?>,
    val dismissCallback: AdCallbacks.Action
) : TTAdDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // Remove and destroy the banner only once
        if (!dismissedFlag.element) {
            dismissedFlag.element = true
            container.removeAllViews()
            adHolder.element?.destroy()
            adHolder.element = null
            dismissCallback.invoke()
        }
    }

    /**
     * Cancelling the dialog leaves the banner in place.
     */
    override fun onCancel() {}

    override fun onShow() {}
}
