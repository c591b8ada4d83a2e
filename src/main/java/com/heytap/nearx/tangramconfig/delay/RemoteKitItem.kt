package com.heytap.nearx.tangramconfig.delay

import com.heytap.nearx.tangramconfig.bean.UpdateConfigItem

import com.heytap.nearx.tangramconfig.delay.source.SourceDownResult

/**
 * 类名：RemoteKitItem
 * <p>
 *    云控下载SDK配置，config版本更新信息
 * </p>
 */
data class RemoteKitItem(
    var sourceDownRet: SourceDownResult? = null,
    var updateConfigItem: UpdateConfigItem? = null
)
