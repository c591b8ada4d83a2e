/*
 * Draws a full-width, fixed-height button with a rounded gradient from startColor to endColor and
 * centered text, and calls clickable on each tap. The padding is outside the painted and clickable
 * area, so the gap around the button does not react to touches.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.garvovex.quick.edit.music.ui.theme.AppColors
import com.garvovex.quick.edit.music.ui.theme.Dimens

@Composable
fun ConfirmView(
    text: String,
    values: PaddingValues = PaddingValues(Dimens.dp_24),
    endColor: Color = AppColors.c_A3F43D,
    startColor: Color = AppColors.C_C8FA8F,
    textColor: Color = Color.Black,
    clickable: () -> Unit
) {
    // Modifier order matters here: padding comes first so it stays outside the background, and
    // clip comes before clickable so the press ripple is cut to the same rounded corners as the
    // gradient.
    Box(
        Modifier
            .padding(values)
            .fillMaxWidth()
            .height(Dimens.dp_46)
            .background(
                brush = Brush.linearGradient(colors = listOf(startColor, endColor)),
                shape = RoundedCornerShape(Dimens.dp_8)
            )
            .clip(RoundedCornerShape(Dimens.dp_8))
            .clickable { clickable() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = Dimens.sp_16,
            textAlign = TextAlign.Center
        )
    }
}
