/*
 * Creates the TagsLayout view for the tag form of the dialog from a Context: it applies the pixel
 * spacings, attaches the shared adapter, fills it with the options and sets a SelectionHandler as
 * its click listener. DialogContentBuilder calls it from AndroidView, and the adapter passed in
 * has already been given the current selection there.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.garvovex.quick.edit.music.ui.adapter.TagsAdapter
import com.garvovex.quick.edit.music.widget.TagsLayout

class TagsLayoutFactory(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val adapter: TagsAdapter,
    private val data: List<String>,
    private val selectedState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val focusManager: FocusManager
) : Callbacks.OneArg {
    override fun invoke(p1: Any?): Any? {
        return TagsLayout(p1 as Context).apply {
            setSpacingOrientationH(horizontalSpacing)
            setSpacingOrientationV(verticalSpacing)
            setAdapter(this@TagsLayoutFactory.adapter)
            this@TagsLayoutFactory.adapter.setData(data)
            this@TagsLayoutFactory.adapter.setItemClickListener(
                SelectionHandler(0, selectedState, expandedState, focusManager)
            )
        }
    }
}
