package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.ui.theme.EmptyState

/** 列表占位项:铺满父布局显示提示文字。 */
class ConversionListItemContent(val activity: FileConverterActivity) : Callbacks.IndexedItemContent {
    /**
     * Draws the empty-list placeholder for one lazy item, using the given composer and change
     * flags.
     */
    override fun invoke(
        scopeArg: Any?,
        index: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        // A @Composable (LazyItemScope) -> Unit compiles to a (LazyItemScope, Composer, Int) ->
        // Unit, so the caller's composer and change flags pass straight through.
        val content: @Composable (LazyItemScope) -> Unit = { scope ->
            EmptyState(activity.getString(2132083873), with(scope) { Modifier.fillParentMaxSize() })
        }
        @Suppress("UNCHECKED_CAST")
        (content as (LazyItemScope, Composer, Int) -> Unit)
            .invoke(scopeArg as LazyItemScope, composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }
}
