/*
 * Renders one grid cell of edit tools. The entry at the given index is cast to MusicTools and
 * drawn by SetToolsItem, with a remembered MusicSelectionHandler that wraps the edit callback, the
 * music info, the tool and the dismiss callback.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools

class EditControlItemContent(
    private val items: List<Any?>,
    private val editInvoke: (MusicInfo, MusicTools) -> Unit,
    private val info: MusicInfo,
    private val dismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // An entry that is not a MusicTools throws ClassCastException.
        val data = items[index] as MusicTools
        val handler =
            remember(editInvoke, info, data, dismiss) {
                MusicSelectionHandler(
                    portEcho = editInvoke,
                    musicReverb = info,
                    musicBean = data,
                    coreCallback = dismiss,
                )
            }
        SetToolsItem(data, handler)
    }
}
