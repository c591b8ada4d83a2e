/*
 * Wraps QuickMatrix as a lazy-list item. invoke ignores its LazyItemScope and draws QuickMatrix
 * with 14dp horizontal and 10dp vertical padding, passing the constructor's click callback through
 * unchanged.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ActionRowItem(private val onClick: Callbacks.ValueCallback):Callbacks.ComposableLambda2{
    @Composable

        override
        fun	invoke
            (
            scope: LazyItemScope,
            ) {
            QuickMatrix(Modifier.padding(horizontal = 14.dp, vertical = 10.dp),onClick = onClick)
        }
    }
