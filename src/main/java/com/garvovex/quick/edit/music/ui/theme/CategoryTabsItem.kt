/*
 * Adapts CategoryTabs to a lazy-list item. The caller owns the selected index in a
 * MutableIntState, which this item both reads and writes.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CategoryTabsItem(private val categories:Array<StudioToolCategory>,private val selectedIndex: MutableIntState):Callbacks.ComposableLambda2{
    @Composable

    override
    fun invoke
        (
        scope: LazyItemScope,
    ) {
        // The setter lambda is remembered, so the same instance is reused on each recomposition.
        // It writes the tapped index into the shared state, which then flows back in as
        // selectedIndex.
        CategoryTabs(categories,selectedIndex = selectedIndex.intValue,
            onSelected = remember { {	index: Int ->selectedIndex.intValue =index} },
            Modifier.padding(horizontal = 14.dp, vertical = 8.dp))
    }
}
