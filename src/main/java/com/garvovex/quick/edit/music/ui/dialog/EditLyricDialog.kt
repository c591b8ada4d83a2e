/*
 * Holds the lyric in Compose state, which setText fills before the dialog shows and the outlined
 * field then edits. The affirm button hands the trimmed text to the listener and closes the
 * dialog, while cancel only closes it.
 */
package com.garvovex.quick.edit.music.ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted

/** Edits one lyric line; the listener gets the new text when it is confirmed and not blank. */
class EditLyricDialog : ComposeDialogFragment() {
    private var listener: ((String) -> Any?)? = null
    /**
     * This is Compose state, so the field redraws on each keystroke. A null passed to setText is
     * stored as the empty string.
     */
    private val text = mutableStateOf("")

    /**
     * If the listener is null, confirming a non-blank text only dismisses the dialog.
     */
    fun setListener(listener: ((String) -> Any?)?) {
        this.listener = listener
    }

    fun setText(content: String?) {
        text.value = content ?: ""
    }

    override fun title() = getString(R.string.edit_lyric_title)

    @Composable
    override fun ColumnScope.Content() {
        OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), textStyle = TextStyle(color = quickText))
        Row(Modifier.align(Alignment.End)) {
            TextButton({ dismiss() }) { Text(getString(R.string.cancel), color = quickTextMuted) }
            TextButton({
                // A blank entry such as "   " keeps the dialog open and calls nothing. Otherwise "
                // la la " reaches the listener as "la la".
                if (text.value.isNotBlank()) {
                    listener?.invoke(text.value.trim())
                    dismiss()
                }
            }) { Text(getString(R.string.affirm), color = quickMint) }
        }
    }
}
