/*
 * Adapts a per-item span function to the grid's index-based span callback. For each index it
 * fetches the item and passes it, together with the same span scope, to span.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.garvovex.quick.edit.music.bean.MusicTools

internal class WhineItemsSpan(private val span: (LazyGridItemSpanScope, MusicTools) -> GridItemSpan, private val items: List<MusicTools>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(lazyGridItemSpanScope, items[index])
}
