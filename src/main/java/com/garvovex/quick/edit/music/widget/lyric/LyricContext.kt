/*
 * Groups readers that return the current time, index and user-scrolling state with screen
 * constraints and a text measurer.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Constraints

data class LyricContext(
    val currentTime: () -> Long,
    val currentIndex: () -> Int,
    val isUserScrolling: () -> Boolean,
    val screenConstraints: Constraints,
    val textMeasurer: TextMeasurer,
)
