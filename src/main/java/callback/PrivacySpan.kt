/*
 * Makes a span of protocol text clickable, opening a bundled HTML asset as a web page through
 * UIManager, and draws the link in the given color without an underline.
 */
package callback

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.dialog.PrivacyProtocolDialog

/**
 * 隐私协议点击效果类
 *
 * 为协议文本提供“用户协议”和“隐私策略”的点击跳转功能。
 * 支持自定义文字颜色。
 *
 * @param dialog 对话框实例，用于启动网页页面
 * @param color 链接文字颜色
 * @param mode 链接模式 (0: 用户协议, 其他: 隐私策略)
 */
class PrivacySpan(private val dialog : PrivacyProtocolDialog, private val color: Int, private val mode: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (mode){
            // Mode 0 opens the user agreement asset. Every other mode, not only 1, opens the
            // privacy policy asset. Each page gets its title from a string resource.
            0 -> UIManager.starWebActivity(dialog.requireActivity(),"file:///android_asset/user_agreement.html",dialog.getString(R.string.protocol_title))
            else ->UIManager.starWebActivity(dialog.requireActivity(),"file:///android_asset/user_privacy.html",dialog.getString(R.string.privacy_title))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Both branches apply the same styling, so mode changes only the click target.
        when (mode){
            0 -> {
                ds.color = color
                ds.isUnderlineText = false // 取消原本的下划线
            }
            else ->{
                ds.color = color
                ds.isUnderlineText = false // 取消原本的下划线
            }
        }
    }
}
