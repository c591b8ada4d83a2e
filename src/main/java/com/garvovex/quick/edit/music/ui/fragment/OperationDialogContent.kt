/*
 * Shows a bottom-sheet style dialog for one draft: a header with the draft's name and four
 * tappable rows, each an icon and a string resource. The composable first reaches the hosting
 * dialog window to pin it to the bottom at full width, then lays out the header and rows in one
 * column. The first three rows pass the draft and fragment to DraftItemAction with a code and do
 * nothing when no draft is set. The last row uses DraftFragmentAction with only the fragment, so
 * it stays active without a draft.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogWindowProvider
import com.garvovex.quick.edit.music.bean.DraftDbInfo
import com.garvovex.quick.edit.music.ui.theme.c_272727
import com.garvovex.quick.edit.music.ui.theme.c_2B2B2B
import com.garvovex.quick.edit.music.ui.theme.dp_14
import com.garvovex.quick.edit.music.ui.theme.dp_16
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_22
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.ui.theme.dp_50
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.ui.theme.sp_16

/**
 * Holds the draft and the fragment that owns the dialog; the fragment supplies the label strings
 * and goes to every action. Through the invoke operator an instance is called directly as
 * composable content.
 */
class OperationDialogContent(
    @JvmField val draftInfo: DraftDbInfo?, @JvmField val fragment: DraftFragment
) {
    @Composable
    operator fun invoke() {
        // The cast expects the view to be hosted by a Compose Dialog, whose view parent implements
        // DialogWindowProvider; composed anywhere else it throws ClassCastException.
        val window = ((LocalView.current.parent as DialogWindowProvider)).window
        //控制dialog在底部并铺满宽度
        window.setGravity(Gravity.BOTTOM)
        // These window calls run on every recomposition, not once, and each run sets the same
        // gravity and size again.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // With a null draft the header shows empty text but keeps its 14 dp top and bottom
        // padding.
        val draftName = draftInfo?.draftName ?: ""
        Column(
            modifier = Modifier
                .background(color = c_2B2B2B, RoundedCornerShape(topStart = dp_16, topEnd = dp_16))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header box uses the column's top-corner shape so its darker fill follows the
            // sheet's rounded top instead of showing square corners.
            Box(
                modifier = Modifier
                    .background(color = c_272727, RoundedCornerShape(topStart = dp_16, topEnd = dp_16))
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The name starts 20 dp from the edge, while row labels start further in, after
                // their icons.
                Text(
                    text = draftName,
                    modifier = Modifier.padding(start = dp_20, top = dp_14, bottom = dp_14),
                    color = Color.White,
                    fontSize = sp_16,
                )
            }
            // The click handler is remembered on fragment and draft, so it is rebuilt only when
            // either one changes. The codes 5, 6 and 7 tell apart the rows that share
            // DraftItemAction.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember<() -> Unit>(fragment, draftInfo) { draftInfo?.let { DraftItemAction(fragment, it, 0x5) } ?: {} }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Icons and labels are looked up by raw integer resource ids rather than R
                // constants, so they must match the app's generated resource table.
                Image(
                    painter = painterResource(id = 2131231162),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dp_22, end = dp_20)
                        .size(dp_24)
                )
                // Fragment.getString needs the fragment attached to a context and throws
                // IllegalStateException when it is not.
                Text(
                    text = fragment.getString(2132084116),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center,
                )
            }
            // As in the row above, a null draft turns the click into an empty lambda, so the row
            // still responds to touch but does nothing. This row passes the draft first and the
            // fragment second; the order of the remember keys has no effect on when the lambda is
            // rebuilt.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember<() -> Unit>(draftInfo, fragment) { draftInfo?.let { DraftItemAction(it, fragment, 0x6) } ?: {} }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Each icon has 22 dp start and 20 dp end padding around a 24 dp size, so labels
                // begin at 22 + 24 + 20 = 66 dp.
                Image(
                    painter = painterResource(id = 2131231142),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dp_22, end = dp_20)
                        .size(dp_24),
                )
                Text(
                    text = fragment.getString(2132084022),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember<() -> Unit>(fragment, draftInfo) { draftInfo?.let { DraftItemAction(fragment, it, 0x7) } ?: {} }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = 2131231146),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dp_22, end = dp_20)
                        .size(dp_24),
                )
                Text(
                    text = fragment.getString(2132083997),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center,
                )
            }
            // The lambda is keyed only on fragment and builds a new DraftFragmentAction on each
            // click before invoking it. Its code 5 goes to DraftFragmentAction and is separate
            // from the code 5 given to DraftItemAction.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_50)
                    .clickable(onClick = remember(fragment) { { DraftFragmentAction(fragment, 0x5)() } }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = 2131231135),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dp_22, end = dp_20)
                        .size(dp_24),
                )
                // TextAlign.Center centers only within the label's own width; the Text wraps its
                // content in a start-arranged row, so the label sits just after the icon.
                Text(
                    text = fragment.getString(2132084000),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
