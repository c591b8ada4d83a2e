/*
 * Handles the outcome of sending a report mail. Both outcomes clear the activity's isSending flag.
 * Success also closes the activity and shows a confirmation toast.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.teprinciple.mailsender.MailSender

class ReportMailSendListener (
    val activity: MusicReportGeneratorActivity
) : MailSender.OnMailSendListener {

    /**
     * 发送成功回调
     * */
    override fun onSuccess() {
        activity.isSending.value = false
        activity.finish()
        ToastUtils.show(R.string.menu_report_sent_ok)
    }

    /**
     * 发送失败回调
     * */
    override fun onError(e: Throwable) {
        // On failure the activity stays open and only the toast is shown.
        activity.isSending.value = false
        ToastUtils.show(R.string.menu_report_sent_fail)
    }
}
