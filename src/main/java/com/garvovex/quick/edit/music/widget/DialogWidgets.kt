// Stand-in for the permission dialogs of DialogView.kt (DialogPPTip, PermissionTopDialog), which the
// Java code calls as DialogWidgets.*: DialogView.kt does not build yet (it needs the ui.theme values,
// BaseComposeDialog and content composables that are missing). Goes once DialogView.kt builds under
// that name.
@file:JvmName("DialogWidgets")

package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R

/** The cancel button shows only when canCancel; modalBackground is left to the platform's scrim. */
@Composable
@JvmName("DialogPPTip")
fun DialogPPTip(
    title: String,
    content: String,
    confirmText: String = Utils.getApp().getString(R.string.give_permission),
    cancelText: String = Utils.getApp().getString(R.string.ignore),
    canCancel: Boolean = false,
    modalBackground: Color = Color.Transparent,
    onDismissRequest: () -> Unit = { },
    onGoSetting: () -> Unit = { },
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onGoSetting) { Text(confirmText) } },
        dismissButton = if (canCancel) ({ TextButton(onClick = onDismissRequest) { Text(cancelText) } }) else null,
        title = { Text(title) },
        text = { Text(content) },
    )
}

/** A card at the top of the screen that says why a permission is asked; a tap outside it dismisses. */
@Composable
fun PermissionTopDialog(onDismissRequest: () -> Unit, contentText: String) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Box(Modifier.fillMaxSize().clickable(onClick = onDismissRequest), contentAlignment = Alignment.TopCenter) {
            Column(
                Modifier.padding(horizontal = 10.dp).fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp)).padding(horizontal = 15.dp, vertical = 12.dp)
            ) {
                Text(
                    Utils.getApp().getString(R.string.permission_top_dialog_title),
                    Modifier.padding(bottom = 5.dp), Color(0xFF333333), 14.sp, fontWeight = FontWeight.Bold
                )
                Text(contentText, color = Color(0xFF666666), fontSize = 12.sp)
            }
        }
    }
}
