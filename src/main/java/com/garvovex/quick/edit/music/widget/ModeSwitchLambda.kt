package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools

/**
 * 网格的内容：按列表逐项展示工具项（编辑工具网格）。
 */
class ModeSwitchLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : (LazyGridScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: LazyGridScope) {
        // Each argument is cast to the type the grid expects, so callers must pass those types.
        // Any mismatch throws ClassCastException.
        val tools = this.firstArg as ArrayList<MusicTools>
        val onToolSelected = this.secondArg as (MusicTools, MusicInfo) -> Unit
        val musicInfo = this.thirdArg as MusicInfo
        val onDismiss = this.fourthArg as () -> Unit
        // Each tool gets its own handler bound to that item, so a selection always reports
        // the grid's own item.
        arg.itemsIndexed(tools) { _, item ->
            SetToolsItem(
                item,
                MusicSelectionHandler({ info, tool -> onToolSelected(tool, info) }, musicInfo, item, onDismiss),
            )
        }
    }
}
