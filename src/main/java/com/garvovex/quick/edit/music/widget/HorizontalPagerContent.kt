/*
 * Renders one page of a horizontal pager for a single MusicInfo and picks that page's content only
 * from the page index. The constructor stores the item and its callbacks, and invoke passes them
 * into whichever control view the index selects.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools

/**
 * Each callback is handed through unchanged to the page composables. dismiss reaches both pages.
 */
class HorizontalPagerContent(
    private val info: MusicInfo,
    private val editInvoke: (MusicTools, MusicInfo) -> Unit,
    private val dismiss: () -> Unit,
    private val shareInvoke: (MusicInfo) -> Unit,
    private val renameInvoke: (MusicInfo) -> Unit,
    private val deleteInvoke: (MusicInfo) -> Unit
) : CallbackTypes.FourArgCallback {

    /**
     * Any index other than 0 takes the second branch, including negative ones and ones past 1, so
     * a pager with more than two pages repeats the extra controls.
     */
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // fillMaxWidth with Center alignment centres each control view horizontally when it is
        // narrower than the page.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The first page holds the edit controls, any other page the extra controls
            if (page == 0) {
                // Only edit and dismiss reach this view, and share, rename and delete never do.
                EditControlView(
                    info = info,
                    editInvoke = editInvoke,
                    dismiss = dismiss
                )
            } else {
                MusicMoreControlView(
                    info = info,
                    shareInvoke = shareInvoke,
                    renameInvoke = renameInvoke,
                    deleteInvoke = deleteInvoke,
                    dismiss = dismiss
                )
            }
        }
    }
}
