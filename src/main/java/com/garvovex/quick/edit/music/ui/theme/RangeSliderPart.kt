/*
 * Supplies one Material3 slider slot: invoked with a SliderState, an instance draws either a thumb
 * or a value-following track in its color.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
class RangeSliderPart(
    private val lineColor: Long,
    private val mode: Int
) {
    @Composable
    operator fun invoke(state: SliderState) {
        renderSlider(state)
    }

    // Mode 0 draws the thumb, any other mode draws the track
    @Composable
    fun renderSlider(state: SliderState) {
        if (mode == 0) {
            // toULong keeps the Long's bits unchanged, so a negative Long still decodes as the
            // same packed color.
            QuickSliderThumb(lineColor = Color(lineColor.toULong()))
        } else {
            QuickSliderTrack(
                value = state.value,
                valueRange = state.valueRange,
                activeColor = Color(lineColor.toULong()),
                inactiveColor = quickLine
            )
        }
    }
}
