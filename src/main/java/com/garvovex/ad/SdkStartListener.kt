package com.garvovex.ad

import android.util.Log
import com.qq.e.comm.managers.GDTAdSdk

/**
 * Passes the GDT SDK start result on as true or false. The failure only reaches the log.
 */
class SdkStartListener(private val callback: AdCallbacks.InitCallback) : GDTAdSdk.OnStartListener {
    override fun onStartSuccess() {
        Log.i(AdLog.TAG, "gdt start success")
        callback(true)
    }

    override fun onStartFailed(e: Exception?) {
        Log.i(AdLog.TAG, "gdt start failed ${e?.message}")
        callback(false)
    }
}
