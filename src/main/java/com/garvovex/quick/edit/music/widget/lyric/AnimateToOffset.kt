/*
 * Animates toward targetOffset from zero, keeping the prior velocity, and scrolls the list by each
 * frame's change in value. Once the target item is laid out, it stops per-frame scrolling and
 * calls performScroll. The request's rectified and finished flags keep the correction and the
 * final call from repeating.
 */
package com.garvovex.quick.edit.music.widget.lyric

import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * 执行动画滚动到目标偏移量
 *
 * 这个函数实现了平滑的滚动动画，并在需要时进行位置校正
 */
internal suspend fun LazyListAnimateScroller.animateToOffset(targetOffset: Float, requestData: ScrollTask) {
    // 初始速度
    val initialVelocity = animation.velocity
    // 重置动画
    animation.snapTo(0f)
    var currentOffset = 0f
    var skipped = false  // 标志逐帧滚动是否已被取消或已校正
    // 执行动画
    animation.animateTo(
        targetValue = targetOffset,
        animationSpec = requestData.animationSpec ?: defaultAnimationSpec,
        initialVelocity = initialVelocity
    ) {
        // Example: values 0, 30, 70 give deltas 30 then 40, so the deltas add up to the animated
        // distance.
        val delta = value - currentOffset
        currentOffset = value

        // 按本帧增量滚动列表
        scope.launch {
            try {
                // Read inside the job, so jobs launched before a correction set skipped still do
                // nothing.
                if (!skipped && enable()) {
                    listState.scroll { scrollBy(delta) }
                }
            } catch (e: Exception) {
                // Other exceptions are dropped and the animation goes on.
                if (e is CancellationException) {
                    // 捕获到任务取消异常，停止动画
                    skipped = true
                    animation.stop()
                }
            }
        }

        // 检查是否需要校正位置
        if (!requestData.rectified && !skipped && requestData.targetIndex != -1) {
            val offsetIndex = requestData.targetIndex
            val firstVisibleItemIndex = listState.firstVisibleItemIndex
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            // With no visible items this falls back to 0.
            val lastVisibleItemIndex = visibleItemsInfo.lastOrNull()?.index ?: 0

            var needsCorrection = false

            if (offsetIndex in firstVisibleItemIndex..lastVisibleItemIndex) {
                val offsetItem = visibleItemsInfo.find { it.index == offsetIndex }
                if (offsetItem != null) {
                    // Example: a sticky header at 12 with items 10 to 15 visible qualifies only
                    // because 13 is also in that range.
                    needsCorrection = if (requestData.isStickyHeader(offsetItem)) {
                        val nextItemIndex = offsetIndex + 1
                        // 目标项目是粘性头部时，需等下一个项目也进入可视窗口
                        nextItemIndex in firstVisibleItemIndex..lastVisibleItemIndex
                    } else {
                        true
                    }
                }
            }

            if (needsCorrection) {
                // 停止后续的逐帧滚动并校正位置
                skipped = true
                performScroll(requestData)
                requestData.rectified = true
            }
        }
    }

    // Runs once the animation ends or is stopped, unless the request was already finished.
    if (!requestData.finished && requestData.targetIndex != -1) {
        performScroll(requestData)
        requestData.finished = true
    }
}
