package com.heytap.nearx.tangramconfig.delay

/**
 * 类名：IntervalTimeParams
 * <p>
 *     Config间隔时间参数
 * </p>
 */
data class IntervalTimeParams(
    var decentralizedSwitch: Long = 0,
    var intervalRandom: Long = 0,
    var maxInterval: Long = 0,
    var discreteTime1: Long = 0,
    var discreteTime2: Long = 0
)
