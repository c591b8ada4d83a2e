/*
 * Scrolls a lazy list to the item with a given key by animating raw scroll deltas. performScroll
 * measures the exact distance when the item is visible and otherwise estimates it from cached item
 * heights. Either result goes to animateScrollBy, launched in the given scope only while a pending
 * task is set, which then reports the task's end.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyListAnimateScroller(
    val scope: CoroutineScope,
    val listState: LazyListState,
    val keys: () -> Iterable<Any>,
    val enable: () -> Boolean,
    val defaultAnimationSpec: AnimationSpec<Float>
) {
    internal val animation: Animatable<Float, AnimationVector1D> by lazy { Animatable(0f) }

    var pendingTask: ScrollTask? = null
    var targetRange: IntRange = IntRange(0, 0)
    val itemHeights: MutableMap<Int, Int> = mutableMapOf<Int, Int>()

    fun performScroll(task: ScrollTask) {
        val itemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == task.key }
        var targetOffset: Int? = null

        if (itemInfo != null) {
            val isCurrentHeader = task.isStickyHeader.invoke(itemInfo)

            if (isCurrentHeader) {
                val nextItemInfo =
                    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == itemInfo.index + 1 }
                if (nextItemInfo != null) {
                    // A sticky header may be pinned, so its position is taken as directly above
                    // the next item, less the spacing between them.
                    targetOffset =
                        nextItemInfo.offset - itemInfo.size - listState.layoutInfo.mainAxisItemSpacing
                }
            } else {
                targetOffset = itemInfo.offset
            }
        }

        if (targetOffset != null) {
            val targetOffsetHeader = targetOffset.toFloat()
            val extraOffset = task.offset.invoke(itemInfo!!).toFloat()
            val targetOffsetResult = targetOffsetHeader + extraOffset
            // Animates with the pending task, not the one passed in; if no task is pending,
            // nothing scrolls.
            pendingTask?.let { task ->
                scope.launch {
                    animateScrollBy(targetOffsetResult, task)
                }
            }
            return
        }

        val targetIndex = keys.invoke().indexOfFirst { it == task.key }
        task.targetIndex = targetIndex
        // An unknown key drops the pending task, so no animation starts.
        if (targetIndex == -1) {
            pendingTask = null
            return
        }

        val currentIndex = listState.firstVisibleItemIndex
        val totalScrollOffset = listState.firstVisibleItemScrollOffset

        // The target is not visible: estimate the distance from cached item heights.
        targetRange = minOf(currentIndex, targetIndex)..maxOf(currentIndex, targetIndex)
        val finalSign = if (targetIndex >= currentIndex) 1f else -1f
        // With no cached heights the average is NaN, which converts to 0.
        val defaultHeight = itemHeights.values.average().toInt()

        // The target's own height is left out, and missing heights are stored as the default; from
        // index 2 to 5 with heights 100, spacing 8 and scroll offset 30, this gives 300 + 24 - 30
        // = 294, while going back from 5 to 2 gives -354.
        val totalItemsHeight = targetRange.sumOf { index ->
            val h = if (index == targetRange.last) 0 else itemHeights.getOrPut(index) { defaultHeight }
            h
        }
        val totalSpace = totalItemsHeight + (targetRange.last - targetRange.first).toFloat() * listState.layoutInfo.mainAxisItemSpacing
        val targetOffserResult = finalSign * totalSpace - totalScrollOffset

        pendingTask?.let { task ->
            scope.launch {
                animateScrollBy(targetOffserResult, task)
            }
        }
    }

    // Drives the list by the animated delta, then reports the end of the task.
    private suspend fun animateScrollBy(offset: Float, task: ScrollTask) {
        var scrolled = 0f
        animation.snapTo(0f)
        animation.animateTo(offset, defaultAnimationSpec) {
            // dispatchRawDelta returns the amount consumed, so any delta the list could not take
            // is offered again on the next frame.
            scrolled += listState.dispatchRawDelta(value - scrolled)
        }
        task.onEnd(true)
    }

    fun scrollToKey(key: String) {
        val task = ScrollTask(key, {}, null, { false }, { 0 })
        pendingTask = task
        performScroll(task)
    }
}
