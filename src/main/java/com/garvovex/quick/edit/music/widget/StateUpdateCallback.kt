/*
 * Writes the argument into a shared MutableState: kind 0 expects a Float, any other kind a String,
 * and a mismatched type throws ClassCastException.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.runtime.MutableState

class StateUpdateCallback(
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val value = arg as Float
                state.value = value
            }
            else -> {
                val text = arg as String
                state.value = text
            }
        }
        return Unit
    }
}
