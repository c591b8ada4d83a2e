package com.heytap.nearx.okhttp.extension.weaknetdetect.cloudconfig

import android.content.Context

import com.heytap.common.util.PrefsHelper
import com.heytap.nearx.okhttp.extension.weaknetdetect.WeakNetSendUtil
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter

import org.json.JSONObject

/**
 * One instance serves one productId through WeakNetLogicCache, so the cached entities and hasInit
 * are per product.
 */
class WeakNetLogic {
    private val TAG = "WeakNetLogic"
    companion object {
        /**
         * Returned by both enable getters when there is no entity or its enable field fails to
         * convert.
         */
        const val ENABLE = 1
        /**
         * The defaults in each group sum to 1.0 (0.7+0.3, 0.4+0.2+0.4, 0.6+0.4), but the getters
         * check each cloud value on its own, so a pushed set need not sum to 1.0.
         */
        const val RTT_WEIGHTS = 0.7
        const val LOSS_RATE_WEIGHTS = 0.3
        const val SYSTEM_SCORE_WEIGHTS = 0.4
        const val PING_SCORE_WEIGHTS = 0.2
        const val HTTP_CALL_SCORE_WEIGHTS = 0.4
        const val BACK_SYSTEM_SCORE_WEIGHTS = 0.6
        const val BACK_PING_SCORE_WEIGHTS = 0.4
    }
    /**
     * Volatile so the unlocked first check in setCloudConfigCtrl sees a value that another thread
     * set inside the lock.
     */
    @Volatile
    private var hasInit = false
    private var fileNameWeakNetConfig = "WNDCloudConfig"
    private var keyAppRunningDetectConfig = "AppRunningDetectConfig"
    private var keyAppBackGroundRunningDetectConfig = "AppBackGroundRunningDetectConfig"
    /**
     * Null means no config is loaded or stored; once it is non-null, the load method returns it
     * without reading preferences again.
     */
    private var appRunningDetectEntity: AppRunningDetectEntity? = null
    private var appBackGroundRunningDetectEntity: AppBackGroundRunningDetectEntity? = null
    /**
     * If the field is already set, it is returned as is. Otherwise the stored string is read; a
     * missing or empty value returns null. A parse failure is logged and leaves the field null,
     * because this path is only reached when the field is null. A null serviceCenter just returns
     * the field.
     */
    private fun loadAppRunningData(serviceCenter: HeyCenter?): AppRunningDetectEntity? {
        serviceCenter?.let {
            if (appRunningDetectEntity != null) {
                return appRunningDetectEntity
            }
            val jsonStr = PrefsHelper.getString2(serviceCenter.context, fileNameWeakNetConfig, keyAppRunningDetectConfig, "")
            if (jsonStr.isNullOrEmpty()) {
                appRunningDetectEntity = null
                return null
            }

            try {
                // The isNullOrEmpty check above guarantees that jsonStr is non-null here.
                val jsonObj = JSONObject(jsonStr!!)

                appRunningDetectEntity = AppRunningDetectEntity.json2Entry(jsonObj)

            } catch (e: Exception) {
                serviceCenter.logger.d(TAG, "HubbleConfigLogic:loadData" + e.message)
            }
            return appRunningDetectEntity
        }
        return appRunningDetectEntity
    }

    /**
     * A null context does nothing. A non-null entity is stored as its toString form, which
     * loadAppRunningData later parses as a JSONObject. A null entity removes the key, so the next
     * load finds nothing.
     */
    private fun saveAppRunningCache(context: Context?, appRunningDetectEntity: AppRunningDetectEntity?) {
        context ?: return
        appRunningDetectEntity?.apply {
            PrefsHelper.putString(context, fileNameWeakNetConfig, keyAppRunningDetectConfig, this.toString())
        } ?: let {
            PrefsHelper.remove(context, fileNameWeakNetConfig, keyAppRunningDetectConfig)
        }
    }

    /**
     * Same lookup as loadAppRunningData, but for the background entity under its own preferences
     * key.
     */
    private fun loadAppBackGroundRunningData(serviceCenter: HeyCenter?): AppBackGroundRunningDetectEntity? {
        serviceCenter?.let {
            if (appBackGroundRunningDetectEntity != null) {
                return appBackGroundRunningDetectEntity
            }
            val jsonStr = PrefsHelper.getString2(serviceCenter.context, fileNameWeakNetConfig, keyAppBackGroundRunningDetectConfig, "")
            if (jsonStr.isNullOrEmpty()) {
                appBackGroundRunningDetectEntity = null
                return null
            }

            try {
                val jsonObj = JSONObject(jsonStr!!)

                appBackGroundRunningDetectEntity = AppBackGroundRunningDetectEntity.json2Entry(jsonObj)

            } catch (e: Exception) {
                serviceCenter.logger.d(TAG, "HubbleConfigLogic:loadData" + e.message)
            }
            return appBackGroundRunningDetectEntity
        }
        return appBackGroundRunningDetectEntity
    }

    /**
     * Same store-or-remove rule as saveAppRunningCache, but for the background key.
     */
    private fun saveAppBackGroundRunningCache(context: Context?, appBackgroundRunningDetectEntity: AppBackGroundRunningDetectEntity?) {
        context ?: return
        appBackgroundRunningDetectEntity?.apply {
            PrefsHelper.putString(context, fileNameWeakNetConfig, keyAppBackGroundRunningDetectConfig, appBackgroundRunningDetectEntity.toString())
        } ?: let {
            PrefsHelper.remove(context, fileNameWeakNetConfig, keyAppBackGroundRunningDetectConfig)
        }
    }

    /**
     * Uses double-checked locking, so only the first call on an instance loads the stored config
     * and subscribes. Later calls, and a thread that loses the race inside the lock, return
     * without subscribing again.
     */
    fun setCloudConfigCtrl(cloudConfigCtrl: CloudConfigCtrl, serviceCenter: HeyCenter) {
        if (!this.hasInit) {
            synchronized(this@WeakNetLogic) {
                if (this.hasInit) {
                    return
                }
                this@WeakNetLogic.apply {
                    // The stored config is loaded before subscribing, so the getters already
                    // return cached values before the first cloud push arrives.
                    this.loadAppRunningData(serviceCenter)
                    this.loadAppBackGroundRunningData(serviceCenter)
                    this.hasInit = true
                }
            }

            // Each push follows a fixed order: store the entity in the field, send values read
            // back through the getters, then persist. Any exception in these steps is logged
            // inside the subscriber.
            cloudConfigCtrl.create(WeakNetConfigAppRunningService::class.java).appRunningDetect
                    .subscribe {
                        try {
                            // This must come before the send, because the getters read through
                            // loadAppRunningData, which returns this field when it is non-null.
                            this@WeakNetLogic.appRunningDetectEntity = it
                            WeakNetSendUtil.sendAppRunningData(this@WeakNetLogic.getAppRunningEnable(serviceCenter), this@WeakNetLogic.getAppRunningPingScoreWeights(serviceCenter), this@WeakNetLogic.getAppRunningHttpCallScoreWeights(serviceCenter), this@WeakNetLogic.getAppRunningSystemScoreWeights(serviceCenter), this@WeakNetLogic.getAppRunningRttWeights(serviceCenter), this@WeakNetLogic.getAppRunningLossRateWeights(serviceCenter), serviceCenter.logger)
                            serviceCenter.logger.d(TAG, "CloudConfig#AppRunningDetectEntity: " + this@WeakNetLogic.appRunningDetectEntity)
                            serviceCenter?.let { heyCenter ->
                                saveAppRunningCache(heyCenter.context, this@WeakNetLogic.appRunningDetectEntity)
                            }
                        } catch (e: Exception) {
                            serviceCenter.logger.d(TAG, "WeakNetLogic:setCloudConfigCtrl" + e.message)
                        }
                    }

            // Background pushes send only the enable flag, the ping weight and the system weight.
            cloudConfigCtrl.create(WeakNetConfigAppBackRunningService::class.java).appBackGroundRunningDetect
                    .subscribe {
                        try {
                            this@WeakNetLogic.appBackGroundRunningDetectEntity = it
                            WeakNetSendUtil.sendAppBackRunningData(this@WeakNetLogic.getAppBackRunningEnable(serviceCenter), this@WeakNetLogic.getAppBackRunningPingScoreWeights(serviceCenter), this@WeakNetLogic.getAppBackRunningSystemScoreWeights(serviceCenter), serviceCenter.logger)
                            serviceCenter.logger.d(TAG, "CloudConfig#AppBackGroundRunningDetectEntity: " + this@WeakNetLogic.appBackGroundRunningDetectEntity)
                            serviceCenter?.let { heyCenter ->
                                saveAppBackGroundRunningCache(heyCenter.context, this@WeakNetLogic.appBackGroundRunningDetectEntity)
                            }
                        } catch (e: Exception) {
                            serviceCenter.logger.d(TAG, "WeakNetLogic:setCloudConfigCtrl" + e.message)
                        }
                    }
        }
    }

    /**
     * Returns enable converted to Int with no range check. A null serviceCenter, no entity, or a
     * conversion exception gives ENABLE (1).
     */
    fun getAppRunningEnable(serviceCenter: HeyCenter?): Int {
        serviceCenter?.apply {
            val entity = loadAppRunningData(this)
            if (entity != null) {
                try {
                    return entity.enable.toInt()
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppRunningEnable" + e.message)
                }
            }
        }
        return ENABLE
    }

    /**
     * Example: a value that converts to 0.85 is returned; 1.5 or -0.1 gives 0.7; NaN fails the
     * range test and also gives 0.7. The bounds 0.0 and 1.0 are kept. A conversion exception is
     * logged and falls through to 0.7.
     */
    fun getAppRunningRttWeights(serviceCenter: HeyCenter?): Double {
        serviceCenter?.apply {
            val entity = loadAppRunningData(this)
            if (entity != null) {
                try {
                    entity.rttWeights.toDouble().let {
                        return if (it in 0.0..1.0) {
                            it
                        } else {
                            RTT_WEIGHTS
                        }
                    }
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppRunningRttWeights" + e.message)
                }
            }
        }
        return RTT_WEIGHTS
    }

    /**
     * Same range rule as getAppRunningRttWeights, with LOSS_RATE_WEIGHTS (0.3) as the fallback.
     */
    fun getAppRunningLossRateWeights(serviceCenter: HeyCenter?): Double {
        serviceCenter?.apply {
            val entity = loadAppRunningData(this)
            if (entity != null) {
                try {
                    entity.lossRateWeights.toDouble().let {
                        return if (it in 0.0..1.0) {
                            it
                        } else {
                            LOSS_RATE_WEIGHTS
                        }
                    }
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppRunningLossRateWeights" + e.message)
                }
            }
        }
        return LOSS_RATE_WEIGHTS
    }

    /**
     * Same range rule, with SYSTEM_SCORE_WEIGHTS (0.4) as the fallback.
     */
    fun getAppRunningSystemScoreWeights(serviceCenter: HeyCenter?): Double {
        serviceCenter?.apply {
            val entity = loadAppRunningData(this)
            if (entity != null) {
                try {
                    entity.systemScoreWeights.toDouble().let {
                        return if (it in 0.0..1.0) {
                            it
                        } else {
                            SYSTEM_SCORE_WEIGHTS
                        }
                    }
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppRunningSystemScoreWeights" + e.message)
                }
            }
        }
        return SYSTEM_SCORE_WEIGHTS
    }

    /**
     * Same range rule, with PING_SCORE_WEIGHTS (0.2) as the fallback.
     */
    fun getAppRunningPingScoreWeights(serviceCenter: HeyCenter?): Double {
        serviceCenter?.apply {
            val entity = loadAppRunningData(this)
            if (entity != null) {
                try {
                    entity.pingScoreWeights.toDouble().let {
                        return if (it in 0.0..1.0) {
                            it
                        } else {
                            PING_SCORE_WEIGHTS
                        }
                    }
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppRunningPingScoreWeights" + e.message)
                }
            }
        }
        return PING_SCORE_WEIGHTS
    }

    /**
     * Same range rule, with HTTP_CALL_SCORE_WEIGHTS (0.4) as the fallback.
     */
    fun getAppRunningHttpCallScoreWeights(serviceCenter: HeyCenter?): Double {
        serviceCenter?.apply {
            val entity = loadAppRunningData(this)
            if (entity != null) {
                try {
                    entity.httpCallScoreWeights.toDouble().let {
                        return if (it in 0.0..1.0) {
                            it
                        } else {
                            HTTP_CALL_SCORE_WEIGHTS
                        }
                    }
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppRunningHttpCallScoreWeights" + e.message)
                }
            }
        }
        return HTTP_CALL_SCORE_WEIGHTS
    }


    /**
     * Same as getAppRunningEnable, but reads the background entity; it also falls back to ENABLE.
     */
    fun getAppBackRunningEnable(serviceCenter: HeyCenter?): Int {
        serviceCenter?.apply {
            val entity = loadAppBackGroundRunningData(this)
            if (entity != null) {
                try {
                    return entity.enable.toInt()
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppBackRunningEnable" + e.message)
                }
            }
        }
        return ENABLE
    }

    /**
     * Same range rule on the background entity, with BACK_SYSTEM_SCORE_WEIGHTS (0.6) as the
     * fallback.
     */
    fun getAppBackRunningSystemScoreWeights(serviceCenter: HeyCenter?): Double {
        serviceCenter?.apply {
            val entity = loadAppBackGroundRunningData(this)
            if (entity != null) {
                try {
                    entity.systemScoreWeights.toDouble().let {
                        return if (it in 0.0..1.0) {
                            it
                        } else {
                            BACK_SYSTEM_SCORE_WEIGHTS
                        }
                    }
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppBackRunningSystemScoreWeights" + e.message)
                }
            }
        }
        return BACK_SYSTEM_SCORE_WEIGHTS
    }

    /**
     * Same range rule on the background entity, with BACK_PING_SCORE_WEIGHTS (0.4) as the
     * fallback.
     */
    fun getAppBackRunningPingScoreWeights(serviceCenter: HeyCenter?): Double {
        serviceCenter?.apply {
            val entity = loadAppBackGroundRunningData(this)
            if (entity != null) {
                try {
                    entity.pingScoreWeights.toDouble().let {
                        return if (it in 0.0..1.0) {
                            it
                        } else {
                            BACK_PING_SCORE_WEIGHTS
                        }
                    }
                } catch (e: Exception) {
                    serviceCenter.logger.d(TAG, "WeakNetLogic:getAppBackRunningPingScoreWeights" + e.message)
                }
            }
        }
        return BACK_PING_SCORE_WEIGHTS
    }


}
