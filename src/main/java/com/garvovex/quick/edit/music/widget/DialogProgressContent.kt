/*
 * Renders a progress dialog body: a fixed-width dark rounded column holding a box of four
 * CircularProgressIndicator rings with a percentage label centered inside, followed by a hint
 * line. The ring start angles come from sweepAngle and the ring sizes shrink by ringInset, so a
 * caller animating those two states turns and resizes the rings while percent drives the number.
 * All three states are read during composition, so a change in any of them recomposes this
 * content.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.AppColors
import com.garvovex.quick.edit.music.ui.theme.Dimens
import com.garvovex.quick.edit.music.widget.CircularProgress.CircularProgressIndicator
import kotlin.math.roundToInt

/**
 * percent is typed as MutableState, but this function only reads its value and never writes it.
 */
@Composable
fun DialogProgressContent(
    percent: MutableState<Float>,
    sweepAngle: State<Float>,
    ringInset: State<Float>,
    hint: String = Utils.getApp().getString(R.string.please_do_not_operate),
) {
    // The rounded background is clipped to Dimens.dp_15 corners, and every child is centered
    // horizontally within the fixed Dimens.dp_218 width.
    Column(
        modifier = Modifier
            .width(Dimens.dp_218)
            .background(color = AppColors.c_272727, shape = RoundedCornerShape(Dimens.dp_15)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box centers all its children, so both ring pairs and the label share one center even
        // though the pairs differ in size.
        Box(
            modifier = Modifier
                .padding(top = Dimens.dp_10, bottom = Dimens.dp_15)
                .size(Dimens.dp_60),
            contentAlignment = Alignment.Center
        ) {
            // The two outer start angles differ by 180 degrees and both add sweepAngle, so the
            // pair stays opposite and turns forward together; with sweepAngle 30 they start at 180
            // and 0.
            CircularProgressIndicator(
                startAngle = sweepAngle.value + 150f,
                progress = 0.4f,
                modifier = Modifier.size(Dimens.dp_60 - ringInset.value.dp),
                color = AppColors.c_A3F43D,
                strokeWidth = Dimens.dp_2
            )
            CircularProgressIndicator(
                startAngle = sweepAngle.value + 330f,
                progress = 0.4f,
                modifier = Modifier.size(Dimens.dp_60 - ringInset.value.dp),
                color = AppColors.c_A3F43D,
                strokeWidth = Dimens.dp_2
            )
            // The inner pair subtracts sweepAngle, so it turns against the outer pair; with
            // sweepAngle 30 the starts are 210 and 30, still 180 degrees apart.
            CircularProgressIndicator(
                startAngle = 240f - sweepAngle.value,
                progress = 0.33f,
                modifier = Modifier.size(Dimens.dp_46 - ringInset.value.dp),
                color = Color.White,
                strokeWidth = Dimens.dp_2
            )
            // With ringInset at 4, each inner ring measures Dimens.dp_46 minus 4dp.
            CircularProgressIndicator(
                startAngle = 60f - sweepAngle.value,
                progress = 0.33f,
                modifier = Modifier.size(Dimens.dp_46 - ringInset.value.dp),
                color = Color.White,
                strokeWidth = Dimens.dp_2
            )

            // percent is scaled by 100 and rounded, so a value of 0.42 shows 42%.
            Text(
                text = (percent.value * 100).roundToInt().toString() + "%",
                color = AppColors.c_A3F43D,
                fontSize = Dimens.sp_12,
                textAlign = TextAlign.Center
            )
        }

        // The caller's hint; by default resolved through the application context.
        Text(
            text = hint,
            color = Color.White,
            fontSize = Dimens.sp_12,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = Dimens.dp_15)
        )
    }
}
