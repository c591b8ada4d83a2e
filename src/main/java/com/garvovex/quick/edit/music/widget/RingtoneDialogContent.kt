/*
 * Builds the content of a bottom sheet dialog that offers actions for one audio file, and sets up
 * the dialog window itself from inside composition. On each composition the dialog window is
 * pinned to the bottom at full width. A column is then drawn holding a title strip and five
 * tappable rows. Three rows hand the file and a shared Boolean state to ToneAssignAction with the
 * codes 0, 1 and 2, one passes the file to beatCallback, and the last hands the state alone to
 * ClearStateAction.
 */
package com.garvovex.quick.edit.music.widget

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogWindowProvider
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.ui.theme.c_272727
import com.garvovex.quick.edit.music.ui.theme.c_2B2B2B
import com.garvovex.quick.edit.music.ui.theme.dp_14
import com.garvovex.quick.edit.music.ui.theme.dp_16
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_22
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.ui.theme.dp_50
import com.garvovex.quick.edit.music.ui.theme.sp_14
import java.io.File

/**
 * The class is itself a composable function type, so an instance can be passed wherever a dialog
 * expects its content lambda; the constructor values are fixed for the life of the instance and
 * are only read when invoke runs.
 */
class RingtoneDialogContent(
    val ringtoneFile: File,
    val selectedState: MutableState<Boolean>,
    val beatCallback: CallbackTypes.BeatCallback,
    val mediaInfo: MediaItemInfo
) :
    @Composable () -> Unit {
    /**
     * This must run as the content of a Compose dialog, because it reaches the dialog's window
     * through the hosting view rather than through any parameter.
     */
    @Composable
    override fun invoke() {
        val view = LocalView.current
        // The cast only succeeds when the composition's view sits directly in a dialog window
        // provider; any other host makes it throw ClassCastException before anything is drawn.
        val dialogWindowProvider = view.parent as DialogWindowProvider
        // Show the dialog at the bottom, full width
        dialogWindowProvider.window.apply {
            setGravity(Gravity.BOTTOM)
            // WRAP_CONTENT lets the window height follow the column below, which is a title strip
            // plus five rows of dp_50 each, so adding or removing a row resizes the sheet without
            // touching this call.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // The two positional radii set only the top start and top end corners, which leaves the
        // bottom corners square where the sheet meets the screen edge.
        Column(
            modifier = Modifier
                .background(
                    color = c_2B2B2B,
                    shape = RoundedCornerShape(dp_16, dp_16)
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // This uses the same top corners as the column, so the darker header fills the rounded
            // top without showing corners of its own.
            Box(
                modifier = Modifier
                    .background(
                        color = c_272727,
                        shape = RoundedCornerShape(
                            topStart = dp_16, topEnd = dp_16
                        )
                    )
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Labels are looked up by raw numeric resource id through the application context
                // rather than through the composition's resources, and every row below follows the
                // same pattern.
                Text(
                    Utils.getApp().getString(2132082890),
                    modifier = Modifier.padding(
                        start = dp_20,
                        top = dp_14,
                        bottom = dp_14
                    ),
                    color = Color.White,
                    fontSize = sp_14
                )
            }
            // remember keeps one ToneAssignAction per file and state pair across recompositions,
            // and that object's invoke method is the click handler. The code 0 is what sets this
            // row apart from the next two, which are built the same way with 1 and 2.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember(ringtoneFile, selectedState) { ToneAssignAction(ringtoneFile, selectedState, 0) }::invoke),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description leaves the icon out of accessibility output, so the
                // text beside it is the row's only spoken label.
                Image(
                    painter = painterResource(id = R.drawable.ringtone_item_select_icon),
                    modifier = Modifier
                        .padding(
                            start = dp_22,
                            end = dp_20
                        )
                        .size(dp_24),
                    contentDescription = null
                )
                Text(
                    Utils.getApp().getString(2132082912),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center
                )

            }
            // This row has the same layout as the first option row; only the icon, the label and
            // the code 1 passed to ToneAssignAction differ.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember(ringtoneFile, selectedState) { ToneAssignAction(ringtoneFile, selectedState, 1) }::invoke),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ringtone_call_list_icon),
                    modifier = Modifier
                        .padding(
                            start = dp_22,
                            end = dp_20
                        )
                        .size(dp_24),
                    contentDescription = null
                )
                Text(
                    Utils.getApp().getString(2132082857),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center
                )

            }
            // This is the third option row and passes code 2; if either the file or the state
            // object changes, remember builds a new action with the new values.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember(ringtoneFile, selectedState) { ToneAssignAction(ringtoneFile, selectedState, 2) }::invoke),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ringtone_notification_icon),
                    modifier = Modifier
                        .padding(
                            start = dp_22,
                            end = dp_20
                        )
                        .size(dp_24),
                    contentDescription = null
                )
                Text(
                    Utils.getApp().getString(2132082896),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center
                )

            }
            // This row hands the file to beatCallback instead of ToneAssignAction, so its handler is
            // keyed on the callback and the file.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(
                        onClick = remember(beatCallback, ringtoneFile) { { beatCallback(ringtoneFile) } }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ringtone_wechat_icon),
                    modifier = Modifier
                        .padding(
                            start = dp_22,
                            end = dp_20
                        )
                        .size(dp_24),
                    contentDescription = null
                )
                // This is the label for the row that routes through beatCallback, so no
                // ToneAssignAction code is involved here.
                Text(
                    Utils.getApp().getString(2132084004),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center
                )

            }
            // Unlike the option rows, this one has no icon and centres its label. Its handler
            // depends only on selectedState, so it is kept across changes to the file.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember(selectedState) { ClearStateAction(selectedState, 1) }::invoke),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    Utils.getApp().getString(2132084000),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
