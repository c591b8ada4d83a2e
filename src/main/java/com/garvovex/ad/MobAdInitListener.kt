package com.garvovex.ad

import android.util.Log
import com.heytap.msp.mobad.api.listener.IInitListener

/**
 * Passes the OPPO MobAd SDK init result on as true or false. The failure reason only reaches the
 * log.
 */
class MobAdInitListener(private val callback: AdCallbacks.InitCallback) : IInitListener {
    override fun onSuccess() {
        Log.i(AdLog.TAG, "oppo init success")
        callback(true)
    }

    override fun onFailed(reason: String?) {
        Log.i(AdLog.TAG, "oppo init failed $reason")
        callback(false)
    }
}
