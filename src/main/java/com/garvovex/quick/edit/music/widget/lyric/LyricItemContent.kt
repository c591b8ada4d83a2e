package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import core.drawLyricContent
import com.garvovex.quick.edit.music.media3.lyric.LyricLine

/**
 * LazyList item 渲染器
 */
internal class LyricItemContent(
    private val items: List<Any>,
    private val settings: MutableState<LyricHolder>,
    private val context: LyricContext,
    private val isUserClickEnable: () -> Boolean,
    private val onItemClick: (LyricNode) -> Unit,
    private val onItemLongClick: (LyricNode) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val node = items[index] as LyricNode

        val modifier = Modifier

        // Only LyricLine items are drawn, and other LyricNode subtypes render nothing.
        // isUserClickEnable is checked when a click happens, so a change to it applies without
        // recomposing.
        when (node) {

            is LyricLine -> drawLyricContent(
                index,
                node,
                modifier,
                settings.value,
                context,
                { if (isUserClickEnable()) onItemClick(node) },
                { if (isUserClickEnable()) onItemLongClick(node) }
            )
        }
    }
}
