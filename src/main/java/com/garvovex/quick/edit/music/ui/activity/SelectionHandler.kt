/*
 * Acts as the tag click listener that TagsLayoutFactory attaches: for index 0 it takes the third
 * argument as the clicked text, stores it in selectedState, collapses the dropdown and clears
 * focus, and unlike SelectAndClose it calls no further callback.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SelectionHandler(
    private val index: Int,
    private val selectedState: Any?,
    private val expandedState: Any?,
    private val focusManager: Any?
) : Callbacks.ScaffoldContent {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only index 0 carries a selection action.
        if (index == 0) {
            (selectedState as MutableState<String>).value = p3 as String
            (expandedState as MutableState<Boolean>).value = false
            (focusManager as FocusManager).clearFocus()
        }
        return Unit
    }
}
