/*
 * Handles a tap on the splash screen's action button by trying to open a WeChat mini program. It
 * first stops the skip countdown and shows a progress label on a disabled button. It then checks
 * that WeChat is installed, registers the app and sends a launch request with an optional page
 * path. If the request goes out, it calls the splash view's adCallback. Otherwise it re-enables
 * the button, restores its text and calls restoreState.
 */
package com.garvovex.quick.edit.music.widget

import android.text.TextUtils
import android.view.View
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

internal class MiniProgramClickListener(
    private val splashView: CustomSplashAdView,
    private val path: String?,
    private val defaultButtonText: String?
) : View.OnClickListener {
    private val miniProgramUserName = "YOUR_MINI_PROGRAM_ID"

    override fun onClick(v: View?) {
        // 点击后停止跳过倒计时
        splashView.countDownTimer?.cancel()
        splashView.countDownTimer = null
        splashView.skipTextView.text = "跳过"

        val jumpButton = splashView.actionButton
        // Disabling the button before the launch attempt blocks repeated taps while the request is
        // being sent.
        jumpButton.isEnabled = false
        jumpButton.text = "正在直达..."

        val context = splashView.context
        val wxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true)
        // Stays false when WeChat is missing, so that case falls through to the same restore
        // branch as a failed send.
        var isLaunchOrInProgress = false
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.show(context.getString(R.string.wechat_not_installed))
        } else {
            wxApi.registerApp(WECHAT_APP_ID)
            val launchMiniProgramReq = WXLaunchMiniProgram.Req().apply {
                this.userName = this@MiniProgramClickListener.miniProgramUserName
                // A null or empty path leaves the request's path unset instead of sending an empty
                // value.
                if (!TextUtils.isEmpty(this@MiniProgramClickListener.path)) {
                    this.path = this@MiniProgramClickListener.path
                }
                // 0：正式版小程序
                miniprogramType = 0
            }
            // The Boolean that sendReq returns is the only thing that decides which branch runs
            // below.
            isLaunchOrInProgress = wxApi.sendReq(launchMiniProgramReq)
        }

        if (isLaunchOrInProgress) {
            // 唤起成功，通知外部
            splashView.adCallback?.invoke()
        } else {
            // 唤起失败，恢复按钮状态
            jumpButton.isEnabled = true
            // defaultButtonText is nullable, and whatever was passed in, including null, is
            // written back as the label.
            jumpButton.text = defaultButtonText
            splashView.restoreState()
        }
    }
}
