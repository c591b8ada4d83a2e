/*
 * Lists SPEEDS and tints the entry equal to selectSpeed. A tap calls the listener and then
 * dismisses, and onDismiss then runs dismissCallback. A pick therefore reaches the listener before
 * dismissCallback, while back or a tap outside runs only dismissCallback.
 */
package com.garvovex.quick.edit.music.ui.dialog

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickText

/** Picks a playback speed; the listener gets it, and the dismiss callback runs on every close. */
class SpeedDialog : ComposeDialogFragment() {
    private var listener: ((Float) -> Any?)? = null
    private var dismissCallback: (() -> Any?)? = null
    /**
     * This is not Compose state, so set it before showing. It is compared with == against each
     * entry: 1.5f is highlighted, while 1.3f matches none.
     */
    private var selectSpeed = 1f

    fun setListener(listener: ((Float) -> Any?)?) {
        this.listener = listener
    }

    fun setDismissCallback(callback: (() -> Any?)?) {
        dismissCallback = callback
    }

    fun setSelectSpeed(speed: Float) {
        selectSpeed = speed
    }

    override fun title() = getString(R.string.speed_title)

    @Composable
    override fun ColumnScope.Content() {
        for (speed in SPEEDS) {
            Text(
                "${speed}x", color = if (speed == selectSpeed) quickMint else quickText, fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable {
                    listener?.invoke(speed)
                    dismiss()
                }.padding(vertical = 12.dp),
            )
        }
    }

    /**
     * Runs on every close, whether from a pick, back or a tap outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    private companion object {
        val SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
    }
}
