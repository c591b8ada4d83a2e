/*
 * Lets the activity's FileItem composable serve as a lazy-list item callback, drawing the track at
 * the given index of the captured list.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garvovex.quick.edit.music.bean.MusicInfo

internal class FileItemContent (private val items: List<MusicInfo>, private val activity: FileManagerActivity) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the captured list throws.
        val musicInfo = items[index]
        activity.FileItem(musicInfo)
    }
}
