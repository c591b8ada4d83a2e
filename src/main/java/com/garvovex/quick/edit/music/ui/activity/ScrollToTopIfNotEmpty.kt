/*
 * Jumps the list to its first item, but only when there are tracks to show.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTopIfNotEmpty(activity: FileManagerActivity, listState: LazyListState) {
    if (activity.currentData.isNotEmpty()) {
        listState.scrollToItem(0)
    }
}
