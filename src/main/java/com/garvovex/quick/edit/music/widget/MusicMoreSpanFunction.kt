/*
 * Adapts a span lambda that takes index and item to the (scope, index) form, reading items[index]
 * from the array and forwarding the scope.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class MusicMoreSpanFunction(
    private val span: LazyGridItemSpanScope.(Int, Any?) -> GridItemSpan,
    private val items: Array<out Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
