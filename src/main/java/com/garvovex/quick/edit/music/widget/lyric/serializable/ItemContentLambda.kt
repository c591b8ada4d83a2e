/*
 * Composable adapter that renders an item by index, passing only the scope and items[index] to
 * itemContent; the index itself is dropped.
 */
package com.garvovex.quick.edit.music.widget.lyric.serializable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemContentLambda(private val itemContent: @Composable LazyItemScope.(item: Any?) -> Unit, private val items: List<Any?>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        itemContent(scope, items[index])
    }
}
