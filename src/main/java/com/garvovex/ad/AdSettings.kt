package com.garvovex.ad

import com.qq.e.comm.managers.setting.GlobalSetting

/**
 * Shared GDT ad SDK settings.
 */
object AdSettings {

    /**
     * Whether a custom download confirmation dialog is registered on GDT ads.
     */
    var USE_CUSTOM_DIALOG: Boolean = false

    /**
     * These only forward values to GlobalSetting; nothing is cached here, so each call replaces
     * the SDK setting.
     */
    fun setConvOptimizeInfo(params: Map<String, Boolean>) {
        GlobalSetting.setConvOptimizeInfo(params)
    }

    fun setChannel(channel: Int) {
        GlobalSetting.setChannel(channel)
    }

    fun setPersonalizedState(state: Int) {
        GlobalSetting.setPersonalizedState(state)
    }
}
