/*
 * Draws the recordings screen's empty placeholder as one lazy-list item. invoke reads the
 * recordings_empty string from the activity and passes it to EmptyState with a modifier that fills
 * the parent list.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.EmptyState

/** List row shown when there are no recordings; fills the list's size. */
class EmptyStateItem(
    val activity: RecordingsListActivity
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val message = activity.getString(R.string.recordings_empty)
        // fillParentMaxSize is only available inside LazyItemScope, so the modifier is built
        // within with(scope).
        EmptyState(
            message,
            with(scope) { Modifier.fillParentMaxSize() }
        )
    }
}
