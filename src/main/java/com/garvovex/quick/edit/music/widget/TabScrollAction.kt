/*
 * Animates the pager to page index, suspending until the animation ends.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToTabPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
