/*
 * Handles a pick from the dropdown list: it stores the value in selectedState, closes the
 * dropdown, clears focus and only then passes the value to callback, so callback runs after the
 * state already holds the new value.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SelectAndClose(
    private val selectedState: MutableState<String>,
    private val value: String,
    private val expandedState: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val callback: Callbacks.OneArg
) : Callbacks.NoArg {
    override fun invoke(): Any? {
        selectedState.value = value
        expandedState.value = false
        focusManager.clearFocus()
        callback.invoke(value)
        return Unit
    }
}
