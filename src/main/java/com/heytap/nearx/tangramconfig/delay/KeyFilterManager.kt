/*
 * Keeps a short-lived list of KeyMatchFilter records so that overlapping key requests arriving
 * close together are not all sent. When no filter exists, filterKeys stores the cleaned list as a
 * new filter and returns it. Otherwise the keys are matched against each stored filter, which can
 * strip overlapping keys or report full coverage, and full coverage yields null. Filters expire
 * after 5000 ms but are pruned only when filterKeys adds one, and removeFilters drops the ones
 * matching given keys. The CopyOnWriteArrayList lets these loops remove entries while iterating.
 */
package com.heytap.nearx.tangramconfig.delay

import com.heytap.common.Logger2
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 键值过滤管理器
 *
 * 负责管理请求键值的过滤和匹配，防止重复请求：
 * 1. 支持键值列表的添加、过滤和匹配
 * 2. 自动清理过期的过滤器
 * 3. 支持手动移除过滤器
 */
class KeyFilterManager(controller: CloudConfigCtrl) {
    // 过滤器列表
    private val filters: CopyOnWriteArrayList<KeyMatchFilter> = CopyOnWriteArrayList()

    // 过滤器过期时间（毫秒）
    private val maxAgeMillis = 5000

    private val logger: Logger2 = controller.logger

    /**
     * 过滤键值列表
     * 剔除空键值，并与已有过滤器进行匹配
     *
     * @param keysIn 输入的键值列表
     * @return 过滤后的键值列表，已存在相同任务时为 null
     */
    @Synchronized
    fun filterKeys(keysIn: List<String>): List<String>? {
        // An empty input returns null, the same result as a duplicate.
        if (keysIn.isEmpty()) {
            return null
        }
        try {
            logInfo("开始过滤 $keysIn 信息")
            val keys = CopyOnWriteArrayList<String>()
            // Null and empty keys are dropped before matching.
            for (key in keysIn.filterNot { it.isNullOrEmpty() }) {
                keys.add(key)
            }

            // In this branch the incoming keys are not stored as a new filter.
            if (filters.size > 0) {
                // 检查是否存在完全匹配的过滤器
                for (filter in filters) {
                    // matchKeys may remove keys from keys, so each later filter sees the reduced
                    // list and only what remains is returned.
                    if (filter.matchKeys(keys)) {
                        logInfo("已经存在 $keysIn 任务")
                        return null
                    }
                }
                logInfo("新增加筛选 $keys 任务")
                return keys.q_snd_l()
            } else {
                // 创建新的过滤器并添加到列表中
                val mKeyFilter = KeyMatchFilter(keys)
                filters.add(mKeyFilter)

                // 清理过期的过滤器
                logInfo("新增加 $keysIn 任务")
                // This is the only place expired filters are pruned automatically.
                removeExpiredFilters()

                val keyList = CopyOnWriteArrayList<String>()
                for (key in keysIn.filterNot { it.isNullOrEmpty() }) {
                    keyList.add(key)
                }
                logInfo("新增加过滤 ${keyList.q_snd_l()} 任务")

                return keyList.q_snd_l()
            }
        } catch (e: Throwable) {
            logInfo("未处理 $e 任务")
            logInfo("未处理 $keysIn 任务")
        }
        // On any exception the original, unfiltered keysIn is returned.
        return keysIn
    }

    /**
     * 移除过期的过滤器
     * 清理创建时间超过过期时间的过滤器
     */
    fun removeExpiredFilters() {
        if (filters.size > 0) {
            try {
                for (filter in filters) {
                    // A filter older than 5000 ms at the time of the check is removed.
                    if (System.currentTimeMillis() - filter.createdTime > maxAgeMillis) {
                        logInfo("清除超时 $filter 任务")
                        filters.remove(filter)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 移除指定键值对应的过滤器
     *
     * @param keys 要移除的键值列表
     */
    fun removeFilters(keys: List<String>) {
        if (filters.size > 0) {
            try {
                val keyList = CopyOnWriteArrayList<String>()
                keyList.addAll(keys)

                // 查找并移除匹配的过滤器
                for (filter in filters) {
                    // matchKeys can remove elements from keyList, and that same list is passed to
                    // each following filter.
                    if (filter.matchKeys(keyList)) {
                        logInfo("清除 $keys 任务")
                        filters.remove(filter)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * 记录筛选过程信息
     */
    private fun logInfo(msg: Any?, tag: String = "DataSource") {
        logger.info(tag, msg.toString())
    }
}
