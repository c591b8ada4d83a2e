package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState

/**
 * A no-argument callback on a Boolean state; kind picks it: 0 reads the state, any other kind
 * clears it. T is what the caller expects back (Boolean for kind 0, Unit otherwise).
 */
class StateAction<T>(private val state: MutableState<*>, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> state.value as T
        else -> {
            (state as MutableState<Boolean>).value = false
            Unit as T
        }
    }
}
