/*
 * Handles the two feedback-page buttons, chosen by index: 0 clears the content box, and any other
 * value validates the form and mails a report. Both buttons apply a 600 ms repeat-click guard
 * through the passed-in LongRef, so listeners given the same ref share one window. Submitting
 * checks in order for empty content, empty contact and blocked keywords, then marks the page as
 * sending and hands the mail to MailSender.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.garvovex.quick.edit.music.databinding.ActivityReportBinding
import com.garvovex.quick.edit.music.utils.AppHelper
import com.garvovex.quick.edit.music.utils.ChannelUtils
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.teprinciple.mailsender.Mail
import com.teprinciple.mailsender.MailSender
import kotlin.jvm.internal.Ref

//意见反馈：index 为 0 时清空内容，其余为提交
class ReportClickListener(
    private val lastClickTime: Ref.LongRef, private val activity: MusicReportGeneratorActivity, private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> run {
                val currentClickTime = System.currentTimeMillis()
                // 600ms 内的重复点击不处理
                if (currentClickTime - lastClickTime.element < 600L) {
                    // A rejected click still moves the timestamp forward, so steady clicks keep
                    // being ignored. For clicks at 0, 500 and 1000 ms, the second and third are
                    // both 500 ms after the one before and are both dropped.
                    lastClickTime.element = currentClickTime
                    return
                }
                lastClickTime.element = currentClickTime
                (activity.binding as ActivityReportBinding).contentEdit.setText("")
            }

            else -> run {
                val currentClickTime = System.currentTimeMillis()
                // This is the same guard as the clear button, applied before any validation runs.
                if (currentClickTime - lastClickTime.element < 600L) {
                    lastClickTime.element = currentClickTime
                    return
                }
                lastClickTime.element = currentClickTime
                // The content box is checked first and the contact box second, and each empty
                // field shows its own toast and stops the submit.
                val verbatimReport = (activity.binding as ActivityReportBinding).contentEdit.text.toString()
                if (TextUtils.isEmpty(verbatimReport)) {
                    ToastUtils.show(2132082907)
                    return
                }
                val msgType = (activity.binding as ActivityReportBinding).contactEdit.text.toString()
                if (TextUtils.isEmpty(msgType)) {
                    ToastUtils.show(2132082883)
                    return
                }

                // 内容中命中的关键词
                var mMatchVerbatim: List<HWRecognizeInfo>? = null
                // Keyword matching runs only while a current wave exists. Its tracks are turned
                // into start, end and keyword records.
                AppHelper.sCurrentWave?.let { wave ->
                    mMatchVerbatim = wave.waveMode.findTracks(verbatimReport).map {
                        HWRecognizeInfo(it.start, it.end, it.keyword)
                    }
                }
                // A null result, meaning no wave, or an empty list lets the report through. Any
                // match blocks sending.
                if (!mMatchVerbatim.isNullOrEmpty()) {
                    ToastUtils.show(2132084235)
                    return
                }

                // This is set before the mail is handed over; ReportMailSendListener gets the send
                // result.
                activity.isSending.value = true
                // The mail body joins app version, device model, SDK version, ROM name and
                // version, channel, contact and content into one line.
                val romInfo = RomUtils.getRomInfo()
                val getDetail =
                    "软件版本：${AppUtils.getAppVersionName()}，机型：${DeviceUtils.getModel()}，设备版本：Android${DeviceUtils.getSDKVersionName()}，手机品牌：${romInfo.name}-${romInfo.version}，渠道：${ChannelUtils.getChannel()}，联系方式：${msgType}，内容：${verbatimReport}"
                // 邮件发送
                val mail = Mail()
                mail.mailServerHost = "smtp.163.com"
                mail.mailServerPort = "465"
                mail.fromAddress = "feedback.sender@mail.example"
                mail.password = "YOUR_MAIL_PASSWORD"
                mail.toAddress = arrayListOf("feedback@mail.example")
                mail.subject = "会剪音频举报/反馈"
                mail.content = getDetail
                mail.openSSL = true
                // The send runs through the listener, which receives the outcome after isSending
                // has already been set.
                MailSender.getInstance().sendMail(mail, ReportMailSendListener(activity))
            }

        }
    }
}
