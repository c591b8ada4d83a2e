/*
 * Orders IpInfo entries by weighted random draws. Each position goes to one of the remaining
 * entries, with odds proportional to its weight plus a beatScore bonus. sort adds up the clamped
 * weights. resortByWeight picks an entry, moves it to the front of the unsorted tail, subtracts
 * its weight and recurses on the rest. The caller's list is reordered in place and returned.
 */
package com.heytap.common.util

import okhttp3.httpdns.IpInfo
import java.util.Random

/**
 * IP排序算法
 */
object IpSorter {
    private fun getWeight(
        item: IpInfo,
        beatScore: (beatIp: String) -> Int,
    ): Int {
        // beatScore runs on every weighing, so it must give the same result for an IP each time
        // for the sums to match.
        var weight: Int = item.getWeight() + beatScore(item.getIp())
        if (weight < 0) {
            weight = 0
        }
        return weight
    }

    private fun resortByWeight(
        ipList: MutableList<IpInfo>,
        current: Int,
        weightSum: Int,
        beatScore: (beatIp: String) -> Int,
    ): List<IpInfo> {
        val size = ipList.size;
        if (current >= size) return ipList

        var count: Int = 0

        // The draw lies in 1..weightSum: with weights 1 and 3, a draw of 1 picks the first and 2–4
        // pick the second. A sum of 0 still draws 1.
        val position = Random().nextInt(if (weightSum > 1) weightSum else 1) + 1

        for (i in current..size - 1) {
            val item = ipList[i]

            val weight = getWeight(item, beatScore)
            count += weight
            if (count >= position) {
                val removeItem = ipList.removeAt(i)
                ipList.add(current, removeItem)
                return resortByWeight(ipList, current + 1, weightSum - getWeight(removeItem, beatScore), beatScore)
            }
        }

        // Reached only when the remaining weights add up to less than the draw, e.g. when all are
        // 0; that tail keeps its current order.
        return ipList
    }

    /**
     * 基于权重的IP排序
     */
    @JvmStatic
    fun sort(
        ipList: MutableList<IpInfo>,
        beatScore: (beatIp: String) -> Int = { ip -> 0 },
    ): List<IpInfo> {
        if (ipList.isEmpty()) {
            // Empty input returns a new list rather than the caller's.
            return ArrayList<IpInfo>()
        } else if (ipList.size == 1) {
            return ipList
        }
        var weightSum = 0

        for (item in ipList) {
            weightSum += getWeight(item, beatScore)
        }

        return resortByWeight(ipList, 0, weightSum, beatScore)
    }
}
