/*
 * Decides how long a config request should wait, and whether enough time has passed since the last
 * check, using six comma-separated minute values parsed into IntervalTimeParams. initParams must
 * run first: it loads the last check time, records the storage key that analyzeParams falls back
 * on, and chooses stored, default or all-zero parameters. nextDelay draws a random delay and
 * raises a per-product counter in ConfigStore. Once that counter passes 2, it returns 1 and resets
 * the counter. saveIntervalParams and saveLastCheckUpdateTime update both memory and storage
 * together.
 */
package com.heytap.nearx.tangramconfig.delay

import android.text.TextUtils

import com.heytap.common.Logger

import com.heytap.nearx.tangramconfig.CloudConfigCtrl

import com.heytap.nearx.tangramconfig.store.ConfigStore

/**
 * 类名：IntervalDelayManager
 * <p>
 *     Config间隔时间管理，控制config不同时请求同一时刻
 * </p>
 */
class IntervalDelayManager(
    private val cloudConfigCtrl: CloudConfigCtrl
) {

    /**
     * Epoch milliseconds of the last update check, compared against System.currentTimeMillis in
     * nextDelay and isIntervalElapsed.
     */
    private var lastCheckTime: Long = 0

    private var intervalParams = IntervalTimeParams()
    private val logger: Logger = cloudConfigCtrl.logger


    private fun setLastCheckTime(lastCheckTime: Long) {
        this.lastCheckTime = lastCheckTime
    }

    private fun parseIntervalParams(string: String) {
        val params = analyzeParams(string)
        // analyzeParams returns six values, but only indexes 0 to 4 are read here; all except the
        // switch are already in milliseconds.
        intervalParams = IntervalTimeParams(
            decentralizedSwitch = params[0],
            intervalRandom = params[1],
            maxInterval = params[2],
            discreteTime1 = params[3],
            discreteTime2 = params[4]
        )
    }

    /**
     * 当前时刻请求需要延迟的时间
     * @return 请求delay的时间，单位ms
     */
    fun nextDelay(): Long {
        var delayTime: Long
        if (isAbsoluteTimeExpired()) {
            delayTime = 1
            logger.debug("Delay", "不再请求延迟时间: $delayTime seconds")
            // 重置绝对时间
            resetAbsoluteTime()
            return delayTime
        }
        val lastTime = lastCheckTime
        val intervalTimeParams = intervalParams
        // Once the time since the last check reaches maxInterval, the spread is discreteTime1.
        // With the default parameters that means 3 minutes after 7 idle days, and 10 minutes
        // otherwise.
        val max = if (System.currentTimeMillis().minus(lastTime) >= intervalTimeParams.maxInterval) {
            logger.debug("Delay", "离散时间1: ${intervalTimeParams.discreteTime1 / 1000}seconds")
            intervalTimeParams.discreteTime1
        } else {
            logger.debug("Delay", "离散时间2: ${intervalTimeParams.discreteTime2 / 1000}seconds")
            intervalTimeParams.discreteTime2

        }
        // Uniform draw from 0 to max inclusive, so a zero max yields 0.
        delayTime = (0L..max).random()
        logger.debug("Delay", "请求延迟时间: ${delayTime / 1000}seconds")
        // Each non-expired call raises the counter. Starting from 0, with no other updates, the
        // fourth call sees 3, takes the early branch and resets it.
        updateAbsoluteTime()
        return delayTime
    }

    // 更新绝对时间
    fun updateAbsoluteTime() {
        val productId = cloudConfigCtrl.productId
        val absoluteTimeKey = "${productId}-ABSOLUTETIME"
        var absoluteTime = ConfigStore.getLong("$absoluteTimeKey")
        absoluteTime += 1L
        ConfigStore.putLong(absoluteTimeKey, absoluteTime)
    }

    //保存上次检查更新的时间
    fun saveLastCheckUpdateTime(lastCheckUpdateTimeKey: String, lastCheckTime: Long) {
        setLastCheckTime(lastCheckTime)
        ConfigStore.putLong(lastCheckUpdateTimeKey, lastCheckTime)
    }

    //判断当前时间是否满足间隔时间
    fun isIntervalElapsed(): Boolean {
        val minElapsed: Boolean
        val lastTime = lastCheckTime
        val intervalTimeParams = intervalParams
        val minInterval: Long = intervalTimeParams.intervalRandom
        // With all-zero parameters the minimum interval is 0, so this holds whenever the clock is
        // not behind lastCheckTime.
        minElapsed = System.currentTimeMillis().minus(lastTime) >= minInterval
        if (!minElapsed) {
            logger.debug(
                "Delay",
                "当前时间不满足请求必须间隔时间:" + minInterval / 1000 / 60 + "minutes"
            )
        }
        return minElapsed
    }

    fun saveIntervalParams(intervalParamsKey: String, partingProductMinutes: String) {
        // Empty or wrongly counted input leaves both the in-memory parameters and the stored
        // string untouched.
        if (!TextUtils.isEmpty(partingProductMinutes) && isValidParams(partingProductMinutes)) {
            val tempString = partingProductMinutes.replace(" ", "")
            parseIntervalParams(tempString)
            ConfigStore.putString(intervalParamsKey, tempString)
        }
    }

    fun initParams(discreteSwitch: Boolean, intervalParamsKey: String, lastCheckUpdateTimeKey: String, defaultIntervalParams: String) {
        val intervalString = ConfigStore.getString(intervalParamsKey)
        val lastTime = ConfigStore.getLong(lastCheckUpdateTimeKey)
        // Must be set before parsing, because analyzeParams reads the string stored under this key
        // when its input has the wrong field count.
        this.intervalKey = intervalParamsKey
        setLastCheckTime(lastTime)
        val tempString = if (!TextUtils.isEmpty(defaultIntervalParams)) {
            defaultIntervalParams.replace(" ", "")
        } else "1,1440,2880,10080,3,10"
        // With no stored string, the caller's or built-in default applies only when discreteSwitch
        // is on; otherwise every value becomes zero. A stored string is likewise ignored when the
        // switch is off.
        if (TextUtils.isEmpty(intervalString)) {
            if (!discreteSwitch) {
                parseIntervalParams("0,0,0,0,0,0")
            } else {
                parseIntervalParams(tempString)
            }
        } else {
            if (discreteSwitch) {
                logger.debug("Delay", "intervalParameter is $intervalString")
                intervalString?.replace(" ", "")?.let { parseIntervalParams(it) }
            } else {
                parseIntervalParams("0,0,0,0,0,0")
            }
        }
        logger.debug("Delay", "intervalParameter is $intervalParams")
    }

    private var intervalKey = ""

    companion object {
        // 参数无效时使用的默认值
        private val defaultParams = listOf(0L, 0L, 0L, 0L, 0L, 0L)
    }

    private fun analyzeParams(params: String): List<Long> {

        try {
            //当数据格式不对时，使用上一次保存的参数，如果没有，使用默认值
            var array = params.split(",")
            if (!isValidParams(params)) {
                val string = ConfigStore.getString(intervalKey)
                // Uses the stored string only when it is non-empty and also has six fields;
                // otherwise all zeros are returned.
                if (!(TextUtils.isEmpty(string) || !(string != null && isValidParams(string)))) {
                    array = string!!.split(",")
                } else {
                    return defaultParams
                }
            }
            // Minutes become milliseconds. With "1,1440,2880,10080,3,10" the minimum interval is
            // drawn once between 86,400,000 and 172,800,000 ms, maxInterval is 604,800,000 ms, and
            // the two spreads are 180,000 and 600,000 ms.
            return listOf(
                array[0].toLong(),
                (array[1].toLong() * 60 * 1000..array[2].toLong() * 60 * 1000).random(),
                array[3].toLong() * 60 * 1000,
                array[4].toLong() * 60 * 1000,
                array[5].toLong() * 60 * 1000
            )
        } catch (e: Exception) {
            logger.debug("Delay", "analyzeParams 服务端设置未配置离散参数或格式不正确")
            logger.e("Delay", "analyzeParams $e")
            return defaultParams
        }

    }

    fun isDiscreteEnabled() = intervalParams.decentralizedSwitch == 1L

    /**
     * 参数格式验证，需为6个逗号分隔的值
     */
    fun isValidParams(partingProductMinutes: String): Boolean {
        if (!TextUtils.isEmpty(partingProductMinutes)) {
            val split = partingProductMinutes.split(",")
            val tag = "Delay"
            // Only the field count is checked; the content is checked during parsing.
            if (split.size == 6) {
                return true
            }
            logger.debug(tag, "${partingProductMinutes}服务端设置未配置离散参数或格式不正确")
            return false
        }
        return false

    }

    /**
     * 重置绝对时间
     */
    fun resetAbsoluteTime() {
        val productId = cloudConfigCtrl.productId
        val absoluteTimeKey = "${productId}-ABSOLUTETIME"
        ConfigStore.putLong("$absoluteTimeKey", 0L)
    }

    /**
     * 判断绝对时间是否过期
     */
    fun isAbsoluteTimeExpired(): Boolean {
        val productId = cloudConfigCtrl.productId
        val absoluteTimeKey = "${productId}-ABSOLUTETIME"
        val absoluteTime = ConfigStore.getLong(absoluteTimeKey)
        // The counter lives in ConfigStore under a productId-based key, so instances with the same
        // productId share it.
        return absoluteTime > 2L
    }
}
