/*
 * Fills a lazy grid with one cell for each entry of WhineManager.tools. Each cell is drawn by
 * ToolGridItemContent, which receives the click handler, the color states, the fixed colors, the
 * border width and the corner radius unchanged.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.garvovex.quick.edit.music.manager.WhineManager

private class ToolGridItems(
    private val itemClick: (MaiKey) -> Unit,
    private val borderColorState: State<Color>,
    private val fillColorState: State<Color>,
    private val borderColor: Color,
    private val fillColor: Color,
    private val borderWidth: Dp,
    private val cornerRadius: Dp
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        with(lazyGridScope) {
            // The list is read each time the grid content block runs, so the cells match the tools
            // list as it stands at that moment.
            val tools = WhineManager.tools
            // No key is given, so cells are identified by position, and inserting or reordering
            // tools shifts state between cells.
            items(tools) { item ->
                ToolGridItemContent(
                    item = item,
                    itemClick = itemClick,
                    borderColorState = borderColorState,
                    fillColorState = fillColorState,
                    borderColor = borderColor,
                    fillColor = fillColor,
                    borderWidth = borderWidth,
                    cornerRadius = cornerRadius
                )
            }
        }
    }
}
