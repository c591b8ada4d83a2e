/*
 * Turns the current progress fraction into a horizontal pixel offset along a fixed travel
 * distance. It reads the state on every call, so the offset follows the latest progress value.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.garvovex.quick.edit.music.ui.theme.Dimens

private class IndicatorOffset(
    private val startPaddingDp: Dp,
    private val endPaddingDp: Dp,
    private val progressState: State<Float>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val maxTravelPx = with(density) {
            val startPadding = (startPaddingDp - Dimens.dp_4).toPx()
            val endPadding = (endPaddingDp * 2).toPx()
            // At density 1 with 100dp start and 10dp end padding, travel is 96 - 20 = 76 px, and
            // progress 0.5 gives an offset of 38.
            startPadding - endPadding
        }
        val offsetX = (progressState.value * maxTravelPx).toInt()
        return IntOffset(offsetX, 0)
    }
}
