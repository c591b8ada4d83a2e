/*
 * Renders one row of a media-library lazy list. invoke picks the entry at index and derives a
 * title, subtitle and icon from it. It then hands these, with per-row click handlers, to
 * QuickMediaListCard.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.utils.TimeFormatUtils

class MediaLibraryItemContent(private val items: List<Any?>, private val fromType: Int, private val onFileClick: (Any) -> Unit, private val onMoreClick: (Any) -> Unit) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every entry must be a MusicInfo and index must lie within items; otherwise the get or
        // the cast throws.
        val info = items.get(index) as MusicInfo
        // Falls back to "<duration>   <modified date>" when no detail text is stored
        val formattedDetail = info.formattedDetail
            ?: ("${LocalMusicUtils.formatShortDuration(info.duration)}   ${TimeFormatUtils.formatDate(info.lastModified)}")
        // The title prefers filename, then path, and becomes an empty string when both are null.
        val name = info.filename
            ?: (info.path.orEmpty())
        // A fromType of 1 uses ic_checklist_rtl_24; any other value uses demin_cloud_storage.
        val icon = if (fromType == 1) R.drawable.ic_checklist_rtl_24 else R.drawable.demin_cloud_storage
        // Both callbacks receive the MusicInfo itself, not its index.
        QuickMediaListCard(
            title = name,
            subtitle = formattedDetail,
            iconRes = icon,
            onClick = {
                onFileClick.invoke(info)
            },
            onMoreClick = {
                onMoreClick.invoke(info)
            }
        )
    }
}
