/*
 * Packs two unrelated callbacks behind one (Any?) -> Unit, chosen by the constructor that built
 * it. Mode 0 takes a Float slider value, stores it clamped as a Long, sets a Boolean flag and
 * reports the value. Mode 1 takes a LazyListScope and adds one item per list entry. Field types
 * depend on the mode, so invoke casts them back unchecked.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.garvovex.quick.edit.music.widget.StyleItemContent
import com.garvovex.quick.edit.music.widget.StyleItemKey
import tune.RangeClamp

/**
 * Mode 0 handles a seek slider value change, mode 1 fills the style LazyRow.
 */
class SeekOrStyleRowHandler : (Any?) -> Unit {
    private val mode: Int
    private val endValue: Long
    private val state: MutableState<*>
    private val startValue: Any
    private val direction: Function1<*, *>

    constructor(
        endValue: Long,
        state: MutableState<Long>,
        startValue: MutableState<Boolean>,
        direction: (Long) -> Unit
    ) {
        mode = 0
        this.endValue = endValue
        this.state = state
        this.startValue = startValue
        this.direction = direction
    }

    constructor(
        startValue: List<*>,
        state: MutableState<*>,
        direction: Function1<*, *>,
        endValue: Long
    ) {
        mode = 1
        this.startValue = startValue
        this.state = state
        this.direction = direction
        this.endValue = endValue
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // The Float is truncated toward zero before clamping: 7.9f becomes 7, and with
                // endValue 5 the stored and reported value is 5.
                val selected = startValue as MutableState<Boolean>
                // Slider value clamped to the range 0..endValue
                val targetPage = RangeClamp.clamp((arg as Float).toLong(), 0L, endValue)
                (state as MutableState<Long>).value = targetPage
                // The state is written and the flag set before the callback runs, so the callback
                // can read both already updated.
                selected.value = true
                (direction as (Long) -> Unit)(targetPage)
            }
            else -> {
                val items = startValue as List<*>
                val page = arg as LazyListScope
                page.items(
                    count = items.size,
                    contentType = StyleItemKey(items)
                ) { index ->
                    StyleItemContent(items, state, direction, endValue)(this, index)
                }
            }
        }
    }
}
