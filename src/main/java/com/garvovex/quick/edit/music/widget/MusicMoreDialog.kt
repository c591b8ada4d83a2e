/*
 * Shows a dialog sheet for one MusicInfo, with the file name and four action rows. Each row hands
 * the same info object to its own caller-supplied callback, and none of them acts on the file
 * itself.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted

/**
 * The "more" sheet of a file in a list: play, edit, rename or delete it. Each action closes the
 * sheet first.
 */
@Composable
fun MusicMoreDialog(
    info: MusicInfo,
    rename: (MusicInfo) -> Unit,
    delete: (MusicInfo) -> Unit,
    clip: (MusicInfo) -> Unit,
    play: (MusicInfo, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // A back press or a tap outside runs only onDismiss, so none of the four actions fires.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(quickInk, RoundedCornerShape(16.dp))
                .padding(20.dp)
        ) {
            // A null filename shows an empty line, and the rows below stay in place.
            Text(info.filename ?: "", color = quickTextMuted, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
            // Each row calls onDismiss before its action, so the sheet is told to close before the
            // callback runs. Play is always passed false as its second argument here.
            SheetAction(stringResource(R.string.main_play)) { onDismiss(); play(info, false) }
            SheetAction(stringResource(R.string.more_edit)) { onDismiss(); clip(info) }
            SheetAction(stringResource(R.string.main_rename)) { onDismiss(); rename(info) }
            SheetAction(stringResource(R.string.main_delete)) { onDismiss(); delete(info) }
        }
    }
}

/** One action row of a sheet. */
@Composable
fun SheetAction(text: String, onClick: () -> Unit) {
    // The padding comes after clickable, so the 12dp above and below the text is part of the touch
    // area, which spans the full row width.
    Text(
        text,
        color = quickText,
        fontSize = 15.sp,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
    )
}
