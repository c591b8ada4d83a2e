package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovex.quick.edit.music.R

/** A line of dialog text (the title or the message of AgainPermissionDialog). */
@Composable
fun DialogTextContent(title: String) {
    Text(title, color = Color(0xFF333333), fontSize = 15.sp)
}

/**
 * The body of DialogPPTip: a full-screen backdrop of modalBackground, where a tap runs
 * onDismissRequest, around the tip card of DialogPPTipContent. canCancel set shows the confirm
 * button alone.
 */
@Composable
fun DialogTipContent(
    modalBackground: Color,
    onDismissRequest: () -> Unit,
    title: String,
    content: String,
    canCancel: Boolean,
    onGoSetting: () -> Unit,
    cancelText: String,
    confirmText: String,
) {
    Box(
        Modifier.fillMaxSize().background(modalBackground)
            .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest),
        contentAlignment = Alignment.Center,
    ) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            DialogPPTipContent(this, {}, title, content, canCancel, onGoSetting, confirmText, onDismissRequest, cancelText)
        }
    }
}

/** Asks whether to go on with fileName: confirm runs confirmClick, cancel cancelClick, a tap outside dialogHidden. */
@Composable
fun EditDialog(
    title: String,
    content: String,
    fileName: String,
    dialogHidden: () -> Unit,
    cancelClick: () -> Unit,
    confirmClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = dialogHidden,
        title = { DialogTextContent(title) },
        text = { DialogTextContent("$content\n$fileName") },
        confirmButton = { TextButton(onClick = confirmClick) { Text(stringResource(R.string.affirm)) } },
        dismissButton = { TextButton(onClick = cancelClick) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * Asks for a new name, starting from msgEditText: the positive button passes the typed name to
 * onPositiveBtn, the negative one runs onNegativeBtn. Built on EditDialogView.
 */
@Composable
fun DialogEditTip(
    title: String,
    message: String,
    negativeBtnText: String,
    msgEditText: String,
    onNegativeBtn: () -> Unit,
    onDismiss: () -> Unit,
    onPositiveBtn: (String) -> Unit,
) {
    EditDialogView(
        title = title,
        btnDirect = negativeBtnText,
        hintSavePath = message,
        savePath = "",
        oldText = msgEditText,
        dismissListener = onDismiss,
        directSaveClick = onNegativeBtn,
        confirmClick = onPositiveBtn,
    )
}
