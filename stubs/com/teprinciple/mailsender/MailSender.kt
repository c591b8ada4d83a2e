// Stand-in for MailSender (com.teprinciple.mailsender), which no registry serves: no mail transport is built in and no server is reachable, so every send reports failure to the listener.
package com.teprinciple.mailsender

import android.os.Handler
import android.os.Looper

class Mail {
    var mailServerHost = ""
    var mailServerPort = ""
    var fromAddress = ""
    var password = ""
    var toAddress = ArrayList<String>()
    var subject = ""
    var content = ""
    var openSSL = false
}

class MailSender private constructor() {

    interface OnMailSendListener {
        fun onSuccess()

        fun onError(e: Throwable)
    }

    /** Reports failure on the main thread: this build has no SMTP transport. */
    fun sendMail(mail: Mail, listener: OnMailSendListener?) {
        val error = UnsupportedOperationException(
            "No mail transport: cannot send to ${mail.mailServerHost}:${mail.mailServerPort}"
        )
        Handler(Looper.getMainLooper()).post { listener?.onError(error) }
    }

    companion object {
        private val instance = MailSender()

        @JvmStatic
        fun getInstance() = instance
    }
}
