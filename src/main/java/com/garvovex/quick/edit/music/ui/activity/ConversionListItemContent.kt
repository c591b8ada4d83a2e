package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.ui.theme.EmptyState

/** 列表占位项:铺满父布局显示提示文字。 */
class ConversionListItemContent(val activity: FileConverterActivity) : Callbacks.IndexedItemContent {
    /**
     * Draws the empty-list placeholder for one lazy item; the row index is not used.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        EmptyState(activity.getString(2132083873), with(scope) { Modifier.fillParentMaxSize() })
    }
}
