/*
 * Wraps TopHeader as a lazy-list item. invoke ignores its scope and hands the stored core
 * composable to TopHeader with 16dp sides, 14dp top and 12dp bottom padding.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class StudioHeaderItem(val	core:Callbacks.ComposableLambda):Callbacks.ComposableLambda2{
         @Composable
        override	fun invoke(
            scope: LazyItemScope,
        	) {
            TopHeader(core, Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 12.dp))
         }
    }
