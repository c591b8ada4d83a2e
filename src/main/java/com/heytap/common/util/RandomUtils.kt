/*
 * Random helpers: an index draw sharing one Random instance, and a weighted pick over WeightedItem
 * lists.
 */
package com.heytap.common.util

import com.heytap.common.model.WeightedItem
import java.util.Random

object RandomUtils {
    private val random: Random = Random()
    private val degToRad = 0.017453292f
    private val radToDeg = 57.295784f

    fun nextIndex(max: Int): Int {
        // nextFloat is below 1, but float rounding can make the product reach max for large
        // values, so it is clamped to max - 1.
        val nextInt = (random.nextFloat() * max).toInt()
        return if (nextInt == max) {
            max - 1
        } else nextInt
    }

    fun max(a: Int, b: Int): Int {
        return if (a > b) a else b
    }

    /**
     * Negative weights count as 0, so zero- or negative-weight items are never drawn; they can be
     * returned only as the first item when all weights are 0.
     */
    fun <T : WeightedItem> pickWeighted(items: List<T>?): T? {
        if (items == null || items.isEmpty()) {
            return null
        }
        val index = items.size
        var sum = 0
        // Column 0 stores the item index and column 1 the running total of weights up to that
        // item.
        val weightAggregate = Array(index) { IntArray(2) }
        for (i in 0 until index) {
            val item: T = items[i]
            sum += max(0, item.weight())
            weightAggregate[i][0] = i
            weightAggregate[i][1] = sum
        }
        // Draws 0..sum-1. Weights 2,3 give totals 2,5; draws 0–1 pick the first, 2–4 the
        // second. If every weight is 0, the first item is picked.
        val weight: Int = if (sum > 0) Random().nextInt(sum) else 0
        for (i: Int in 0 until index) {
            if (weight < weightAggregate[i][1]) {
                return items[weightAggregate[i][0]]
            }
        }
        return items[0]
    }
}
