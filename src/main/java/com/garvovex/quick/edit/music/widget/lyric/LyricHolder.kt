package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * How lyric lines look: padding around each line, the styles of a line and its translation, the
 * gap between them, the alignment, how much the current line grows (scaleRange: others at start,
 * the current one at endInclusive) and whether lines away from the current one are blurred.
 */
data class LyricHolder(
    val containerPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
    val mainTextStyle: TextStyle = TextStyle(color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, lineHeight = 30.sp),
    val translationTextStyle: TextStyle = TextStyle(color = Color.White, fontSize = 15.sp, lineHeight = 20.sp),
    val gapSize: Dp = 4.dp,
    val translationVisible: Boolean = true,
    val textAlign: TextAlign = TextAlign.Start,
    val scaleRange: ClosedFloatingPointRange<Float> = 0.9f..1f,
    val blurEffectEnable: Boolean = true,
)
