/*
 * Draws the draft history's empty state as one list item, showing a tip and wiring its callback to
 * DraftFragmentAction with action 4.
 */
package com.garvovex.quick.edit.music.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.EmptyState

class HistoryItemContent(

    private val fragment : DraftFragment

) {

    @Composable
    operator fun invoke(p1 : LazyItemScope , p2 : Int) {

        // fillParentMaxSize is only reachable inside the LazyItemScope receiver.
        EmptyState(

            fragment.getString(R.string.history_detail_tip) ,

            with(p1) { Modifier.fillParentMaxSize() } ,

            DraftFragmentAction(fragment , 4) ,

            )

    }
}
