package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.isActive

/**
 * 读取“是否正在滚动”与“是否允许用户滚动”的快照函数
 */
private class LyricVisibility(
    private val listState: LazyListState,
    private val isUserScrollEnable: () -> Boolean,
) : () -> Pair<Boolean, Boolean> {
    override fun invoke(): Pair<Boolean, Boolean> {
        return collectScrollState(listState, isUserScrollEnable)
    }
}

/**
 * 观察用户交互结束后的自动复位逻辑（滚动状态稳定 5 秒后复位）
 */
suspend fun CoroutineScope.observeScrollReset(
    listState: LazyListState,
    isUserScrollEnable: () -> Boolean,
    isUserScrolling: MutableState<Boolean>,
    currentItem: State<LyricNode?>,
    scroller: LazyListAnimateScroller,
    onPositionReset: () -> Unit,
) {
    // snapshotFlow re-reads the pair when the scroll flag or any snapshot state read by
    // isUserScrollEnable changes. Equal pairs are not re-emitted, so the 5000 ms debounce fires
    // only after both values stay unchanged for five seconds.
    snapshotFlow(LyricVisibility(listState, isUserScrollEnable))
        .debounce(5000L)
        .collectLatest {
            val (isScrollInProgress, canScroll) = it
            // The isActive check skips the reset if the scope was cancelled during the wait.
            if (isActive && !isScrollInProgress && canScroll) {
                isUserScrolling.value = false
                // With no current node the scroll is skipped, but the flag is still cleared and
                // onPositionReset still runs.
                currentItem.value?.key?.let { scroller.scrollToKey(it) }
                onPositionReset()
            }
        }
}

/**
 * 采集滚动状态
 */
private fun collectScrollState(
    listState: LazyListState,
    isUserScrollEnable: () -> Boolean,
): Pair<Boolean, Boolean> {
    val scrolling = listState.isScrollInProgress
    val enable = isUserScrollEnable()
    return scrolling to enable
}

/**
 * 读取当前歌词节点的快照函数
 */
private class LyricTextProvider(
    private val currentItem: State<LyricNode?>,
) : () -> LyricNode? {
    override fun invoke(): LyricNode? {
        return readCurrentNode(currentItem)
    }
}

/**
 * 观察当前节点并自动滚动
 */
suspend fun CoroutineScope.observeCurrentNode(
    currentItem: State<LyricNode?>,
    scroller: LazyListAnimateScroller,
) {
    // collectLatest cancels an unfinished scroll when a newer node arrives. A null node leaves the
    // list where it is.
    snapshotFlow(LyricTextProvider(currentItem)).collectLatest { current ->
        val node = current ?: return@collectLatest
        scroller.scrollToKey(node.key)
    }
}

/**
 * 读取当前节点
 */
private fun readCurrentNode(currentItem: State<LyricNode?>): LyricNode? {
    return currentItem.value
}
