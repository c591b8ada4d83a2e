/*
 * Records the size of each visible list item into itemHeights by index whenever the visible items
 * change; entries are overwritten, never removed.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * 开始滚动器循环
 *
 * 这个函数监听列表的可见项目变化，并将它们的高度记录到itemHeights映射中
 */
internal suspend fun LazyListAnimateScroller.startLoop(scope: CoroutineScope) {
    // withContext suspends until the launched collector ends, normally when scope is cancelled.
    withContext(scope.coroutineContext) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .distinctUntilChanged()
            .onEach { items ->
                items.forEach { item ->
                    itemHeights[item.index] = item.size
                }
            }
            .launchIn(this)
    }
}
