/*
 * Supplies the item content of a lazy dropdown list: with the list constructor, invoke receives a
 * LazyListScope and adds one clickable Text for each option. A click hands that option to
 * SelectAndClose, which writes it to the shared selection state, collapses the dropdown, clears
 * focus and reports the value to beat. The fields are typed Any? so that both constructors can
 * share them, and invoke casts them back to the types the list constructor stored.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontWeight
import com.garvovex.quick.edit.music.utils.AudioOutputSpec
import java.io.File

// Mode 0 fills the dropdown's list; the other mode does nothing with the received name.
class DropdownListBuilder : Callbacks.OneArg {
    /**
     * Set only by the constructor: 0 for the list form and 1 for the file form.
     */
    private var mode = 0
    private var items: Any? = null
    private var file: Any? = null
    private var beat: Callbacks.OneArg? = null
    private var spec: Any? = null
    private var select: String? = null
    private var state: Any? = null
    private var callback: Any? = null
    private var focusManager: Any? = null

    /**
     * DialogContentBuilder uses this constructor; callback here is the dropdown's expanded flag,
     * not a function.
     */
    constructor(items: List<String>, select: String, state: MutableState<String>, focusManager: FocusManager, beat: Callbacks.OneArg, callback: MutableState<Boolean>) {
        mode = 0
        this.items = items
        this.select = select
        this.state = state
        this.focusManager = focusManager
        this.beat = beat
        this.callback = callback
    }

    constructor(file: File, beat: Callbacks.OneArg, spec: AudioOutputSpec, select: String, callback: Callbacks.OneArg, state: String) {
        mode = 1
        this.file = file
        this.beat = beat
        this.spec = spec
        this.select = select
        this.callback = callback
        focusManager = state
    }

    override fun invoke(p1: Any?): Any? {
        if (mode == 0) {
            val lazyColumn = p1 as LazyListScope
            val list = items as List<String>
            // The row equal to select is drawn bold; with options A, B and C and select B, only B
            // is bold, and no row is bold if select matches none.
            lazyColumn.items(list) { item ->
                Text(
                    text = item,
                    fontWeight = if (item == select) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A new SelectAndClose is made on each click and captures the clicked
                            // item.
                            SelectAndClose(
                                state as MutableState<String>,
                                item,
                                callback as MutableState<Boolean>,
                                focusManager as FocusManager,
                                beat!!
                            ).invoke()
                        }
                )
            }
        }
        return Unit
    }
}
