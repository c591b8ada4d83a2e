/*
 * Describes one scroll request to the list item with a given key, with per-item callbacks for
 * sticky-header detection and offset, and mutable progress flags.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyListItemInfo

data class ScrollTask(
    val key: Any,
    val onEnd: (Boolean) -> Unit,
    val animationSpec: AnimationSpec<Float>?,
    val isStickyHeader: (LazyListItemInfo) -> Boolean,
    val offset: (LazyListItemInfo) -> Int
) {
    var rectified: Boolean = false
    var finished: Boolean = false

    /**
     * Starts at -1, meaning no list index has been resolved yet.
     */
    var targetIndex = -1
}
