package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garvovex.quick.edit.music.R

/**
 * The rows of MediaLibraryListView: one MediaLibraryItemContent row per item of data (index is
 * the list's source type), or a single empty-state row when data is empty.
 */
class MediaLibraryListItems(
    private val data: List<Any>,
    private val index: Int,
    private val onFileClick: (Any) -> Unit,
    private val onMoreClick: (Any) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (data.isEmpty()) {
            scope.item { EmptyState(stringResource(R.string.no_any_music_here), Modifier.fillParentMaxSize()) }
        } else {
            val row = MediaLibraryItemContent(data, index, onFileClick, onMoreClick)
            scope.items(data.size) { row(this, it) }
        }
    }
}
