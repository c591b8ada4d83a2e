/*
 * Draws QuickUi.QuickSliderTrack from a SliderState's value and valueRange, passing QuickUi's mint
 * and line colour getters. Before drawing, it records whether the state changed, skips when it has
 * not and the composer allows skipping, and otherwise draws between optional trace markers.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Composable track for a slider, drawn with the mint and line colours. */
@OptIn(ComposeCompilerApi::class, ExperimentalMaterial3Api::class)
object SliderTrackLambda : Lambdas.ThreeArg {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val state = o as SliderState
        val composer = o1 as Composer
        var changed = (o2 as Number).toInt()
        if ((changed and 6) == 0) {
            // With no change info from the caller, the 8 bit picks the test: clear uses changed,
            // which compares with equals, and set uses changedInstance, which compares identity;
            // the result is stored as 4 if changed, else 2.
            changed = changed or if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2
        }
        // Example: changed 16 with an unchanged state becomes 18, which matches the mask and skips
        // if allowed.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2126359090, changed, -1,
                    "com.garvovex.quick.edit.music.ui.theme.ComposableSingletons\$QuickStudioUiKt.lambda-2.<anonymous> (QuickStudioUi.kt:1151)"
                )
            }
            QuickUi.QuickSliderTrack(
                state.value, state.valueRange, QuickUi.getQuickMint(), QuickUi.getQuickLine(),
                composer, 3456
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
