/*
 * Chooses how the launch screen moves on after the ad step succeeds; it runs on the main thread
 * through StartMainOuter. Without ads it opens main unless startActivity is already set. On Vivo
 * it shows the custom splash view, sets its dismiss handler and click action, and restarts a 5000
 * ms countdown. On other devices it loads a splash ad into the activity's SplashADView.
 */
package com.garvovex.quick.edit.music.ui.activity

import ActionRegistry.AdConfig
import android.view.View
import com.garvovex.ad.AdUtils as AdSdk
import com.garvovex.ad.SplashADView
import com.garvovex.quick.edit.music.media3.MediaCallback
import com.garvovex.quick.edit.music.utils.DeviceUtils
import com.garvovex.quick.edit.music.widget.MiniProgramClickListener
import com.garvovex.quick.edit.music.widget.SplashCountdownTimer

internal class StartMainInner(val activity: QuickLaunchActivity) {

    fun execute() {
        if (!AdConfig.getLoadAd()) {
            if(!activity.startActivity){
                activity.openMainWithPathList()
            }
        } else {
            if(DeviceUtils.isVivo()) {
                // On Vivo, the custom view added in initViews is shown and runs its own timer.
                // Its end opens main, as the other splash paths do.
                activity.customSplashAdView?.let {
                    val adCallback = MediaCallback(15)
                    // This uses the same guard as the no-ad path, so a dismiss after the failure
                    // callback has finished the activity opens nothing.
                    val onAdDismiss = { if (!activity.startActivity) activity.openMainWithPathList() }
                    it.visibility = View.VISIBLE
                    it.onAdDismiss = onAdDismiss
                    it.adCallback = adCallback
                    val button = it.actionButton
                    button.text = "点击直达微信小程序"
                    it.adImage.setImageResource(2131820550)
                    button.setOnClickListener(MiniProgramClickListener(it, null, "点击直达微信小程序"))
                    // 重新开始 5 秒倒计时
                    it.countDownTimer?.cancel()
                    it.countDownTimer = null
                    it.countDownTimer = SplashCountdownTimer(5000L, it).start()
                }
            }else {
                AdSdk.loadSplash = true
                // Huawei gets 5 and every other device gets 1, passed to loadAd as its delay
                // argument.
                val delay = if (DeviceUtils.isHuawei()) 5 else 1
                // If initViews created no SplashADView, nothing is loaded here.
                activity.frameLayout?.let {
                    SplashADView.loadAd(
                        it,
                        AdConfig.getSplashCsjAd(),
                        delay,
                        MusicEditCallback(activity, 4)
                    )
                }
            }
        }
    }
}
