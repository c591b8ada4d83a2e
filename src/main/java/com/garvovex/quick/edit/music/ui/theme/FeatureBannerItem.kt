/*
 * Places HeroCard in a lazy list. invoke ignores the item scope and passes the stored core
 * composable to HeroCard with 14dp horizontal and 6dp vertical padding.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FeatureBannerItem(val	core:Callbacks.ComposableLambda):Callbacks.ComposableLambda2{
          @Composable

        override	fun invoke(
            scope: LazyItemScope,
        ) {
            HeroCard(core,Modifier.padding(horizontal = 14.dp, vertical = 6.dp))
        }
    }
