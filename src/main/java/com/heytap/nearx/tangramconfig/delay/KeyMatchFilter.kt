package com.heytap.nearx.tangramconfig.delay

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 键匹配过滤器
 *
 * 记录一组请求键值及其创建时间，用于判断新来的键值列表是否已被覆盖：
 * 1. 两个集合大小相同且元素一致时视为完全匹配
 * 2. keyList 是新来 keys 的子集时，从 keys 中剔除这些元素，剔除后为空则视为完全匹配
 * 3. 新来 keys 是 keyList 的子集时视为完全匹配
 * 4. 其余情况从 keys 中剔除两者交叉的元素
 */
class KeyMatchFilter(// 存储请求键值列表
    private val keyList: List<String> = CopyOnWriteArrayList()
) {
    // 创建时间戳
    val createdTime = System.currentTimeMillis()

    /**
     * 匹配键值列表
     *
     * @param keys 待匹配的键值列表，可能被剔除部分元素
     * @return true 表示完全匹配，false 表示未完全匹配
     */
    fun matchKeys(keys: CopyOnWriteArrayList<String>): Boolean {
        var full = false

        // Equal sizes count as a full match only when every stored key is in keys. keys is left
        // unchanged on this path.
        if (keyList.size == keys.size) {
            full = true
            for (i in keyList.indices) {
                // 有一个 key 不匹配即返回 false
                if (!keys.contains(keyList[i])) {
                    return false
                }
            }
        } else if (keys.containsAll(keyList)) {
            // 1:keyList集合是新来的keys集合的子集，过滤keys
            keys.removeAll(keyList.q_snd_o())
            full = keys.isEmpty()
        } else if (keyList.containsAll(keys)) {
            // 2:新来的keys集合是keyList集合的子集，视为完全匹配
            full = true
        } else {
            // 3:交叉判断，剔除keys集合中已包含的元素，调用方接着用剩下来的元素进行交集、并集运算
            val containList = keys.q_snd_49(
                keyList.q_snd_o()
            )
            // Covered keys are removed from the caller's list in place, so what remains is only
            // the part this filter does not cover.
            if (!containList.isEmpty()) {
                keys.removeAll(containList)
            }
        }
        return full
    }
}
