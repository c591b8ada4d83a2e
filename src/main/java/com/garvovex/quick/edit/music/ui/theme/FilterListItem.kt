/*
 * Shows the given StudioTool list as a ToolGrid inside a single lazy-list item. The click callback
 * is forwarded to ToolGrid unchanged.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FilterListItem(private val items:List<StudioTool> , private  val onItemClick:Callbacks.ValueCallback):Callbacks.ComposableLambda2{
    @Composable

    override	fun	invoke
        (
        scope: LazyItemScope,
    ) {
        // fillMaxWidth comes before padding, so the 10dp and 4dp insets fall inside the full row
        // width.
        ToolGrid(items,onItemClick,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 4.dp))
    }
}
