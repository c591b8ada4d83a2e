package com.garvovex.quick.edit.music.widget

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garvovex.quick.edit.music.ui.theme.C_99FFFFFF
import com.garvovex.quick.edit.music.ui.theme.quickMint

/**
 * Playback seek bar from initialValue to sliderValue (the duration, ms) showing progressState.
 * While the user drags, fromUserState is true, the bar shows the dragged position and
 * progressInvoke gets it; on release onSeekTo gets the final position.
 */
@Composable
fun customSeekBar(
    modifier: Modifier = Modifier,
    sliderValue: MutableLongState,
    fromUserState: MutableState<Boolean>,
    progressState: MutableLongState,
    initialValue: Int = 0,
    progressInvoke: (Long) -> Unit,
    onSeekTo: (Long) -> Unit,
) {
    val dragged = remember { mutableFloatStateOf(0f) }
    val start = initialValue.toFloat()
    val end = sliderValue.longValue.toFloat().coerceAtLeast(start + 1f)
    val shown = if (fromUserState.value) dragged.floatValue else progressState.longValue.toFloat()
    Slider(
        value = shown.coerceIn(start, end),
        onValueChange = {
            fromUserState.value = true
            dragged.floatValue = it
            progressInvoke(it.toLong())
        },
        onValueChangeFinished = {
            fromUserState.value = false
            onSeekTo(dragged.floatValue.toLong())
        },
        valueRange = start..end,
        modifier = modifier,
        colors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = quickMint,
            inactiveTrackColor = C_99FFFFFF,
        ),
    )
}
