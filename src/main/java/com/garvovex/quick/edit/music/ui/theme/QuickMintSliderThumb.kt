package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

/**
 * Slider 的 thumb，使用 QuickMint 颜色绘制。
 */
@OptIn(ExperimentalMaterial3Api::class)
val QuickMintSliderThumb: @Composable (SliderState) -> Unit = {
    QuickSliderThumb(QuickMint)
}
