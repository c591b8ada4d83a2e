/*
 * Starts an ad SDK for the application and tears down its express ads. initSdk builds a TTAdConfig
 * from the app id and the JSON settings string from getData. It then calls TTAdSdk.init and
 * TTAdSdk.start, handing callInvoke to a CsjInitCallback given to start.
 */
package com.garvovex.ad

import android.app.Application
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

object PangleSdkHelper {

    /**
     * Produces a one-element JSON array, [{"name":"is_shake_ads","value":"0"}], passed as the
     * config's data string.
     */
    fun getData(): String {
        val js1 = JSONObject()
        js1.put("name", "is_shake_ads")
        js1.put("value", "0")
        val array = JSONArray()
        array.put(js1)
        return array.toString()
    }

    fun initSdk(context: Application, appId: String, callInvoke: AdCallbacks.BooleanCallback) {
        // An empty app id skips initialisation but still reports true, so callers proceed as if
        // the SDK were ready.
        if (appId.isEmpty()) {
            callInvoke.invoke(true)
            return
        }
        val ttAdConfig = TTAdConfig.Builder()
            .appId(appId)
            .supportMultiProcess(true)
            .allowShowNotify(true)
            .customController(CsjCustomController())
            .directDownloadNetworkType(4)
            .data(getData())
            .debug(false)
            .build()
        TTAdSdk.init(context, ttAdConfig)
        TTAdSdk.start(CsjInitCallback(callInvoke))
    }

    // Tears down the express ad once and notifies the caller
    @JvmStatic
    fun destroyExpressAd(
        finished: Ref.BooleanRef,
        container: FrameLayout,
        expressAdHolder: Ref.ObjectRef<TTNativeExpressAd?>,
        closeCallback: AdCallbacks.Callback,
    ) {
        if (!finished.element) {
            finished.element = true
            container.removeAllViews()
            val ad = expressAdHolder.element as TTNativeExpressAd?
            ad?.destroy()
            expressAdHolder.element = null
            closeCallback.invoke()
        }
    }
}
