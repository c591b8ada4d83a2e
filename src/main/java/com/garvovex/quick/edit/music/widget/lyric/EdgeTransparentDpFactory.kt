package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Converts dp fades to pixels with the current density, then defers to EdgeTransparentPxFactory.
 */
class EdgeTransparentDpFactory(
    private val fadeStart: Dp,
    private val fadeEnd: Dp,
    private val fadeTop: Dp,
    private val fadeBottom: Dp
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val density = LocalDensity.current
        val fadeStartPx = remember(density, fadeStart) { with(density) { fadeStart.toPx() } }
        val fadeEndPx = remember(density, fadeEnd) { with(density) { fadeEnd.toPx() } }
        val fadeTopPx = remember(density, fadeTop) { with(density) { fadeTop.toPx() } }
        val fadeBottomPx = remember(density, fadeBottom) { with(density) { fadeBottom.toPx() } }
        // Checked here too so nothing is wrapped in composed when no edge fades.
        if (fadeStartPx == 0f && fadeEndPx == 0f && fadeTopPx == 0f && fadeBottomPx == 0f) {
            return modifier
        }
        val rope = EdgeTransparentPxFactory(fadeStartPx, fadeEndPx, fadeTopPx, fadeBottomPx)
        // composed runs the px factory, and its remember calls, separately for each element the
        // modifier is applied to.
        // Called from a lambda: the class gets no JVM bridge for its composable supertype.
        return modifier.composed { rope(this) }
    }
}
