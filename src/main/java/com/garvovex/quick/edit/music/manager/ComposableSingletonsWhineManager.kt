/*
 * Holds two composable lambdas for floating overlays driven by state in WhineManager. lambda_4
 * draws a dark rounded pill with two tappable halves. The left half toggles openDelayState and
 * reflects it in its icon, label, colour and a stored preference. The right half calls
 * WhineManager.dismissAllFloat. lambda_5 draws a square that shows delayTimeState as a whole
 * number. Both lambdas read state values, so they redraw whenever WhineManager changes those
 * values.
 */
package com.garvovex.quick.edit.music.manager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.c_A3F43D
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_30
import com.garvovex.quick.edit.music.ui.theme.dp_5
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_80
import com.garvovex.quick.edit.music.ui.theme.sp_24
import com.garvovex.quick.edit.music.ui.theme.sp_9
import com.garvovex.quick.edit.music.utils.SpUtils

object ComposableSingletonsWhineManager {

    // ===== Composable Lambdas =====

    internal val lambda_4 = @Composable {

        // wrapContentWidth sizes the pill to the two columns, so its width follows the longer of
        // the localized labels.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .background(
                    c_8C000000,
                    RoundedCornerShape(dp_10)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Column(
                modifier = Modifier
                    .clickable {
                        // Only the state flips here; the icon, text and preference below change
                        // when this column recomposes after reading the new value.
                        WhineManager.openDelayState.value =
                            !WhineManager.openDelayState.value
                    }
                    .padding(start = dp_10, end = dp_5),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // Each branch assigns all three vals exactly once, so the compiler rejects any
                // branch that leaves one unset.
                val tip: String
                val textColor: Color
                val icon: Int

                // The preference write runs on every recomposition, not only on taps, so
                // DELAY_PLAY_RECORD always mirrors the state currently shown. For example, a tap
                // that turns the state from false to true recomposes this column, which then
                // writes true.
                if (WhineManager.openDelayState.value) {
                    tip = Utils.getApp().getString(R.string.delay_play_open);
                    textColor = c_A3F43D;
                    SpUtils.putValue("DELAY_PLAY_RECORD", true)
                    icon = R.drawable.delay_play_open
                } else {
                    textColor = Color.White;
                    tip = Utils.getApp().getString(R.string.delay_play_click_close);
                    SpUtils.putValue("DELAY_PLAY_RECORD", false)
                    icon = R.drawable.delay_play_close
                }

                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.height(dp_30)
                )
                Text(
                    text = tip,
                    modifier = Modifier.padding(bottom = dp_6),
                    color = textColor,
                    fontSize = sp_9
                )
            }

            Column(
                modifier = Modifier
                    .clickable {
                        // The right half changes no local state; its whole effect is this call
                        // into WhineManager.
                        WhineManager.dismissAllFloat()
                    }
                    .padding(
                        start = dp_5,
                        end = dp_10
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                Image(
                    painter = painterResource(id = R.drawable.info),
                    contentDescription = null,
                    modifier = Modifier.height(dp_30)
                )
                // WhineFloatGreen is used without an import, so it resolves from this same
                // package.
                Text(
                    text = Utils.getApp().getString(R.string.dismiss_ui),
                    modifier = Modifier.padding(bottom = dp_6),
                    color = WhineFloatGreen,
                    fontSize = sp_9
                )
            }

        }
    }


    // ===== Delay countdown =====

    internal val lambda_5 = @Composable {

        Box(
            modifier = Modifier
                .size(dp_80)
                .background(
                    c_8C000000,
                    RoundedCornerShape(dp_12)
                ),
            contentAlignment = Alignment.Center
        ) {

            // toInt drops any fraction, so a value of 2.7 displays as 2. Reading the value here
            // makes the box recompose as the countdown changes.
            Text(
                text = WhineManager.delayTimeState.value.toInt().toString(),
                modifier = Modifier.align(Alignment.Center),
                color = c_A3F43D,
                fontSize = sp_24
            )
        }
    }

}
