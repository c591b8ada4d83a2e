package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import com.garvovex.quick.edit.music.bean.MediaItemInfo

/**
 * A click handler built from two captured values; kind picks what it does. Kind 2 hands the list
 * item (second) to the download callback (first); kind 3 hands the current speed (first) to the
 * speed callback (second).
 */
class ClickAction(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (first as (MediaItemInfo?) -> Unit).invoke(second as MediaItemInfo?)
            else -> (second as (Float) -> Unit).invoke((first as MutableState<Float>).value)
        }
    }
}
