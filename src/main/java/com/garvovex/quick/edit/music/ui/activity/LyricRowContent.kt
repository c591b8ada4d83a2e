/*
 * Callback with two uses chosen by mode: mode 0 replaces a lyric row's duration in a
 * LyricMakeActivity, and mode 1 fills a lazy list scope with rows from a list. target and extra
 * change type with mode.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.ui.theme.RowItemContent

class LyricRowContent(
    val target: Any,
    val position: Int,
    val extra: Any,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val value = p1
        when (mode) {
        0 -> with(target as LyricMakeActivity) {
            val item = extra as LyricLine
            // Stores a copy of the line with the new duration at position, leaving the original
            // object unchanged.
            lyricAdapter.set(position, item.copy(duration = value as Long))

        }
        else -> {
            val target = target as List<Any?>
            val extra = extra as (String) -> Unit
            val scope = value as LazyListScope
            // One composable item per entry of the list
            scope.items(
                count = target.size,
            ) { index -> RowItemContent(position, extra, target)(this, index) }

        }
    }
    }
}
