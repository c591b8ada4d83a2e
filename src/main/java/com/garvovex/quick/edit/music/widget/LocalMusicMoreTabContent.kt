/*
 * Builds the content of a column-based sheet for one MusicInfo, stacked top to bottom: a small
 * handle bar, the file path, a tab row, a two-page pager and a bottom row. The same PagerState and
 * CoroutineScope instances go to TabsLayout and HorizontalViewPager, so both read and drive one
 * pager position. Every callback is passed unchanged to HorizontalViewPager. The bottom row also
 * calls dismiss directly.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.ui.theme.Dimens
import com.garvovex.quick.edit.music.ui.theme.QuickLine
import com.garvovex.quick.edit.music.ui.theme.QuickTextMuted

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the composable ColumnScope function type lets an instance be passed wherever a
 * ColumnScope content lambda is expected.
 */
class LocalMusicMoreTabContent(
    private val tabs: List<String>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val info: MusicInfo,
    private val editInvoke: (MusicTools, MusicInfo) -> Unit,
    private val dismiss: () -> Unit,
    private val shareInvoke: (MusicInfo) -> Unit,
    private val renameInvoke: (MusicInfo) -> Unit,
    private val deleteInvoke: (MusicInfo) -> Unit
) : @Composable (ColumnScope) -> Unit {

    /**
     * The received scope is not used. The body opens its own Column, so all children are laid out
     * by that inner column.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The 12 dp horizontal padding applies to every child below, including the tabs and the
        // pager.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.dp_12),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.dp_10),
                contentAlignment = Alignment.Center
            ) {
                // A 36 by 4 dp bar whose 4 dp corner radius is at least half its height, so both
                // ends come out fully rounded.
                Box(
                    modifier = Modifier
                        .size(width = Dimens.dp_36, height = Dimens.dp_4)
                        .clip(RoundedCornerShape(Dimens.dp_4))
                        .background(QuickLine)
                )
            }

            // Extra 4 dp side padding indents the path slightly more than the tabs and pager, and
            // it adds space above and below the path.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.dp_4, top = Dimens.dp_14, end = Dimens.dp_4, bottom = Dimens.dp_12),
            ) {
                // A null path becomes an empty string, so the Text below still renders, only
                // empty.
                val pathText = info.path.orEmpty()
                // Show the internal storage root under a readable label
                val displayPath = when {
                    // An exact match on the root with no trailing slash shows only the label.
                    pathText == "/storage/emulated/0" -> "手机存储"
                    // Requiring the trailing slash keeps siblings such as "/storage/emulated/01"
                    // unchanged. For example, "/storage/emulated/0/Music/a.mp3" becomes the label
                    // followed by "/Music/a.mp3", keeping the leading slash.
                    pathText.startsWith("/storage/emulated/0/") ->
                        "手机存储" + pathText.removePrefix("/storage/emulated/0")
                    else -> pathText
                }
                // softWrap lets a long path flow over several lines rather than being shortened
                // with an ellipsis.
                Text(
                    text = displayPath,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.dp_2),
                    color = QuickTextMuted,
                    fontSize = Dimens.sp_12,
                    overflow = TextOverflow.Clip,
                    softWrap = true
                )
            }

            // This receives the same pagerState that the pager below uses. The tab row and the
            // pages therefore refer to one pager position.
            TabsLayout(tabs, pagerState, coroutineScope)
            // Passes all five callbacks in the order HorizontalViewPager declares them. Swapping
            // share, rename or delete here would not be caught by the compiler, because all three
            // have the same function type.
            HorizontalViewPager(pagerState, info, editInvoke, dismiss, shareInvoke, renameInvoke, deleteInvoke)

            // The whole 50 dp row is the click target. It calls the same dismiss callback that both
            // pager pages receive.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.dp_50)
                    .clickable { dismiss() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // fillMaxWidth with centred text keeps the label in the middle of the full-width
                // click row.
                Text(
                    text = stringResource(R.string.add_to_ringtone),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.dp_8),
                    color = QuickTextMuted,
                    fontSize = Dimens.sp_14,
                    textAlign = TextAlign.Center,

                    )
            }
        }
    }

}
