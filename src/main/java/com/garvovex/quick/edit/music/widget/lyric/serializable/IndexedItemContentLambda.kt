/*
 * Composable adapter that renders an item by index: it looks up items[index] and passes the scope,
 * index and item to itemContent; an index out of range throws.
 */
package com.garvovex.quick.edit.music.widget.lyric.serializable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class IndexedItemContentLambda(private val itemContent: @Composable LazyItemScope.(index: Int, item: Any?) -> Unit, private val items: List<Any?>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        itemContent(scope, index, items[index])
    }
}
