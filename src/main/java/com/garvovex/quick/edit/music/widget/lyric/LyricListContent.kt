package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import com.garvovex.quick.edit.music.widget.lyric.serializable.LyricEngine

/** The index of the line playing at timeMs: the last one started by then, or -1 before the first. */
internal fun currentLyricIndex(timeMs: Long, lines: List<LyricLine>): Int = lines.indexOfLast { it.time <= timeMs }

/**
 * The rows of the lyric list, one per line (recorded in engine for the scroller). A tap on a line
 * runs onLineClick; a long press starts browsing (onEnter with its index).
 */
@Suppress("UNUSED_PARAMETER")
internal fun LazyListScope.LyricListContent(
    engine: LyricEngine,
    lyricsState: State<List<LyricLine>>,
    boxScope: BoxScope,
    settings: MutableState<LyricHolder>,
    context: LyricContext,
    onLineClick: () -> Unit,
    onEnter: (Int) -> Unit,
    onExit: (Int) -> Unit,
) {
    val lines = lyricsState.value
    engine.record(lines.map { it.key })
    val content = LyricItemContent(lines, settings, context, { true }, { onLineClick() }, { node: LyricNode ->
        onEnter(lines.indexOf(node))
    })
    items(count = lines.size, key = { lines[it].key }, contentType = LyricItemContentType(lines)) { index ->
        content(this, index)
    }
}

/** The button that leaves browsing: the list goes back to the current line. */
@Composable
internal fun LyricAnimatedContent(
    browsing: MutableState<Boolean>,
    scroller: LazyListAnimateScroller,
    onExit: () -> Unit,
    colors: ButtonColors,
    currentLine: State<LyricLine?>,
) {
    Button(
        onClick = {
            browsing.value = false
            currentLine.value?.key?.let { scroller.scrollToKey(it) }
            onExit()
        },
        colors = colors,
        content = ExitScrollModeButtonContent.content,
    )
}

/** Fades the top and bottom edges out over the given heights. */
internal fun Modifier.edgeTransparent(top: Dp, bottom: Dp): Modifier = composed {
    EdgeTransparentDpFactory(0.dp, 0.dp, top, bottom).invoke(this)
}
