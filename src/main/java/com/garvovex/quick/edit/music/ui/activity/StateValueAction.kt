package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState

/**
 * A one-argument callback on a Boolean state; kind picks it: 3 sets the state, any other kind
 * clears it. The argument (an index) is not used.
 */
class StateValueAction(private val state: MutableState<*>, private val kind: Int) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int) {
        (state as MutableState<Boolean>).value = kind == 3
    }
}
