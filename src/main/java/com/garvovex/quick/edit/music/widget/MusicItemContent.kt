/*
 * Adapts a paged MediaItemInfo list to a lazy-list item function. Each call fetches the entry at
 * the index and passes it to musicItem with the fixed selection, view model and three constraint
 * callbacks.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainScope
import androidx.paging.compose.LazyPagingItems
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.model.MainViewModel

class MusicItemContent(
    val items: LazyPagingItems<MediaItemInfo>,
    private val selectedIndex: Int,
    private val model: MainViewModel,
    private val constraintFirst: CallbackTypes.ScopeCallback<ConstrainScope>,
    private val constraintSecond: CallbackTypes.ScopeCallback<ConstrainScope>,
    private val constraintThird: CallbackTypes.ScopeCallback<ConstrainScope>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItem: LazyItemScope, index: Int, com: Composer, intValue: Int) {
        // Indexing LazyPagingItems tells Paging the position was accessed, which can trigger a
        // load, and yields null for a placeholder that has not loaded yet.
        val mediaItem = items[index]
        musicItem(selectedIndex, mediaItem, model,false, 0L,  constraintFirst,
            constraintSecond, constraintThird)
    }
}
