/*
 * Draws a dark rounded loading card with an icon above one line of text. The icon's top and end
 * padding come from two State<Float> holders that are read inside invoke, so when whoever holds
 * those states changes them, the card recomposes and the icon moves.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.ui.theme.AppColors
import com.garvovex.quick.edit.music.ui.theme.AppDimens

/**
 * Build one instance with the two states and call it like a composable function. Both float values
 * are used as dp.
 */
class DialogViewLoadingContent(
    private val topPaddingState: State<Float>,
    private val endPaddingState: State<Float>
) {
    @Composable
    operator fun invoke() {
        // The card's width is fixed at AppDimens.dp_218, and its height comes from its content.
        // Children are centred horizontally.
        Column(
            modifier = Modifier
                .width(AppDimens.dp_218)
                .background(AppColors.c_272727, RoundedCornerShape(AppDimens.dp_15)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box has a fixed height and centres its child, so the padding makes the icon's
            // layout box larger, not the card. For example, with top = 10 and end = 10 the image
            // measures 42 by 42 and is centred, so the visible 32 dp icon sits 5 dp lower and 5 dp
            // further left than with zero padding.
            Box(
                modifier = Modifier
                    .height(AppDimens.dp_60)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The icon is shifted by the animated top/end offsets
                Image(
                    painter = painterResource(2131231101),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = topPaddingState.value.dp, end = endPaddingState.value.dp)
                        .size(AppDimens.dp_32)
                )
            }
            // The label is resolved through the application context from Utils.getApp() each time
            // this composes, not through a Compose resource call.
            Text(
                text = Utils.getApp().getString(2132084068),
                modifier = Modifier.padding(top = AppDimens.dp_19, bottom = AppDimens.dp_28),
                color = Color.White,
                fontSize = AppDimens.sp_12
            )
        }
    }
}
