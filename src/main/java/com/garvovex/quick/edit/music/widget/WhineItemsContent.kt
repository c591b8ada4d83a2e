/*
 * Renders the grid cell at index by looking up its MusicTools and passing it, along with every
 * display setting, to WhineItem. The index must lie within items, because items[index] throws
 * otherwise. listener, select and playState are passed on unchanged.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.garvovex.quick.edit.music.bean.MusicTools

@Composable
internal fun LazyGridItemScope.WhineItemsContent(
    index: Int,
    items: List<MusicTools>,
    listener: (i: MusicTools) -> Unit,
    select: State<MusicTools?>,
    playState: State<Boolean>,
    color: Color,
    textSize: TextUnit,
    textPaddingTop: Dp,
    iconWidthPercent: Float,
) {
    val i = items[index]
    WhineItem(
        music = i,
        listener = listener,
        select = select,
        playState = playState,
        color = color,
        textSize = textSize,
        textPaddingTop = textPaddingTop,
        iconWidthPercent = iconWidthPercent,
    )
}
