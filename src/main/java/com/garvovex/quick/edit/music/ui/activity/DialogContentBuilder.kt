/*
 * Builds the body of a selection dialog in one of two forms chosen by mode: mode 1 wraps a
 * view-based TagsLayout inside AndroidView, and every other mode emits a LazyColumn filled by
 * DropdownListBuilder. Both forms share selectedState and expandedState with their helpers, so a
 * pick in either one writes the chosen string and collapses the dropdown through the same states.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import com.garvovex.quick.edit.music.ui.adapter.TagsAdapter
import com.garvovex.quick.edit.music.ui.theme.Dp_12
import com.garvovex.quick.edit.music.ui.theme.Dp_15
import com.garvovex.quick.edit.music.ui.theme.Dp_16
import com.garvovex.quick.edit.music.ui.theme.Dp_200
import com.garvovex.quick.edit.music.widget.TagsLayout

class DialogContentBuilder(
    private val mode: Int,
    private val selectedState: MutableState<String>,
    private val options: List<String>,
    private val focusManager: FocusManager,
    private val select: String,
    private val beat: Callbacks.OneArg,
    private val expandedState: MutableState<Boolean>
) {
    /**
     * The three parameters are never read and the result is always Unit; the UI is emitted as a
     * side effect of composition.
     */
    @Composable
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (mode == 1) {
            val density = LocalDensity.current
            // Dp values become whole pixels because TagsLayout takes Int gaps; for example, 12dp
            // at density 2.0 gives 24.
            val spacing12 = with(density) { Dp_12.toPx() }.toInt()
            val spacing15 = with(density) { Dp_15.toPx() }.toInt()
            val adapter = TagsAdapter()
            // The adapter is given the current selection before the layout is built from it.
            adapter.setSelect(selectedState.value)
            // remember keeps the factory across recompositions while these keys stay equal, and
            // AndroidView calls its factory lambda only when it first creates the view.
            val factory = remember(spacing12, spacing15, adapter, options, selectedState, focusManager) {
                TagsLayoutFactory(spacing12, spacing15, adapter, options, selectedState, expandedState, focusManager)
            }
            AndroidView(
                factory = { context -> factory.invoke(context) as TagsLayout },
                modifier = Modifier.padding(Dp_16)
            )
        } else {
            // Mode 2 caps the list at Dp_200, so a long list scrolls inside that height; other
            // non-tag modes let the list size itself.
            val modifier = if (mode == 2) {
                Modifier.padding(vertical = Dp_16).height(Dp_200)
            } else {
                Modifier.padding(vertical = Dp_16)
            }
            val builder = remember(options, select, selectedState, focusManager, beat) {
                DropdownListBuilder(options, select, selectedState, focusManager, beat, expandedState)
            }
            LazyColumn(modifier = modifier) { builder.invoke(this) }
        }
        return Unit
    }
}
