/*
 * Renders one cell of the more-actions grid. The array entry at the index is cast to MusicTools
 * and shown by MoreActionItem. Its core action is a remembered ToneTypeDispatcher built from the
 * tool, the music info, the file and the share, dismiss, rename and delete callbacks.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import java.io.File

class MusicMoreItemContent(
    private val items: Array<out Any?>,
    private val shareInvoke: (MusicInfo) -> Unit,
    private val info: MusicInfo,
    private val dismiss: () -> Unit,
    private val renameInvoke: (MusicInfo) -> Unit,
    private val deleteInvoke: (MusicInfo) -> Unit,
    private val file: File,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val data = items[index] as MusicTools
        val invoke =
            remember(data, shareInvoke, info, dismiss, renameInvoke, deleteInvoke, file) {
                ToneTypeDispatcher(
                    data,
                    { shareInvoke(it as MusicInfo) },
                    info,
                    { dismiss() },
                    { renameInvoke(it as MusicInfo) },
                    { deleteInvoke(it as MusicInfo) },
                    file,
                )
            }
        MoreActionItem(data, core = invoke::invoke)
    }
}
