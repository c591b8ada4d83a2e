package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.EmptyState

/**
 * The lazy item shown when the file list is empty; the row index is not used.
 */
class FileManagerEmptyContent(
    private val activity: FileManagerActivity
) : Callbacks.FourArgFunction {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        EmptyState(activity.getString(R.string.no_content), with(scope) { Modifier.fillParentMaxSize() })
    }
}
