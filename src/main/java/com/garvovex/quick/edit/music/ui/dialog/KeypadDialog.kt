/*
 * Builds the number as a digit string in Compose state: setBpm(Int) seeds it, the KEYS grid
 * appends or deletes digits, and OK parses the string, hands it to bpmInvoke and dismisses.
 * setBpm(Boolean) picks both the title and whether the result is clamped, so it is read when the
 * dialog draws and when OK is pressed. setMaxLength should come before setBpm(Int), because that
 * call truncates by the limit in force at the time.
 */
package com.garvovex.quick.edit.music.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.quickInkElevated
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickText

/**
 * A number keypad for a tempo (bpm mode, kept within 30 to 250, the metronome's range) or a step
 * in milliseconds. The confirmed number goes to the bpm callback.
 */
class KeypadDialog : ComposeDialogFragment() {
    private var bpmInvoke: ((Int) -> Any?)? = null
    private var bpmMode = true
    /**
     * The default of 3 digits is enough for every value in the bpm range.
     */
    private var maxLength = 3
    private val input = mutableStateOf("")

    fun setBpmInvoke(invoke: (Int) -> Any?) {
        bpmInvoke = invoke
    }

    /** true: the number is a tempo in bpm; false: a step in milliseconds. */
    fun setBpm(isBpm: Boolean) {
        bpmMode = isBpm
    }

    /** The starting number. */
    fun setBpm(value: Int) {
        // take keeps the leading characters: with maxLength 3, a value of 1200 becomes "120".
        input.value = value.toString().take(maxLength)
    }

    fun setMaxLength(length: Int) {
        maxLength = length
    }

    override fun title() = getString(if (bpmMode) R.string.keypad_title_bpm else R.string.keypad_title_step)

    @Composable
    override fun ColumnScope.Content() {
        // An empty input is shown as 0, but OK ignores it.
        Text(input.value.ifEmpty { "0" }, color = quickMint, fontSize = 32.sp, modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 12.dp))
        for (row in KEYS) {
            Row {
                for (key in row) {
                    Box(
                        Modifier.weight(1f).height(52.dp).padding(4.dp).background(quickInkElevated, RoundedCornerShape(8.dp)).clickable { press(key) },
                        contentAlignment = Alignment.Center,
                    ) { Text(if (key == "OK") getString(R.string.affirm) else key, color = quickText, fontSize = 18.sp) }
                }
            }
        }
    }

    /**
     * Backspace drops the last digit. A digit is appended only while the string is shorter than
     * maxLength, and leading zeros are then stripped: pressing "0" on an empty input leaves "",
     * and "5" then "0" gives "50".
     */
    private fun press(key: String) {
        when (key) {
            "⌫" -> input.value = input.value.dropLast(1)
            "OK" -> {
                // An empty string parses to null, so OK does nothing and the dialog stays open.
                val value = input.value.toIntOrNull() ?: return
                // In bpm mode 20 becomes 30 and 300 becomes 250. Step values pass through
                // unclamped.
                bpmInvoke?.invoke(if (bpmMode) value.coerceIn(30, 250) else value)
                dismiss()
            }
            else -> if (input.value.length < maxLength) input.value = (input.value + key).trimStart('0')
        }
    }

    private companion object {
        val KEYS = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("⌫", "0", "OK"))
    }
}
