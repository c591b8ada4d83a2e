/*
 * Full-screen transparent layer with a white card at the top, showing a bold title from resources
 * and the caller's message. Taps anywhere outside the card call onClick. The card consumes its own
 * taps, so only the surrounding area triggers onClick.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.ui.theme.AppColors
import com.garvovex.quick.edit.music.ui.theme.AppDimens

/**
 * onClick is the only action this content exposes. message is shown as given, under the fixed
 * title.
 */
class PermissionTopDialogContent(
    private val onClick: () -> Unit,
    private val message: String
) {
    @Composable
    operator fun invoke() {
        // fillMaxSize together with clickable makes the whole transparent area respond to taps.
        // TopCenter keeps the card at the top edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopCenter
        ) {
            // Modifier order matters here. The first padding acts as a 10 dp outer margin before
            // the white background is drawn, and the second padding insets the text inside the
            // card.
            Column(
                modifier = Modifier
                    .padding(start = AppDimens.dp_10, end = AppDimens.dp_10)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(
                        start = AppDimens.dp_15,
                        top = AppDimens.dp_12,
                        end = AppDimens.dp_15,
                        bottom = AppDimens.dp_12
                    )
                    // Swallows clicks on the card so they don't reach the outer click handler
                    .clickable {}
            ) {
                // The title is read through the application context, and the 5 dp bottom padding
                // separates it from the message.
                Text(
                    text = Utils.getApp().getString(2132083957),
                    modifier = Modifier.padding(bottom = AppDimens.dp_5),
                    color = AppColors.c_333333,
                    fontSize = AppDimens.sp_14,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = message,
                    color = AppColors.c_666666,
                    fontSize = AppDimens.sp_13
                )
            }
        }
    }
}
