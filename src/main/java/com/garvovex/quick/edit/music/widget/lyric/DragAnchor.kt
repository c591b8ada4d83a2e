package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

/** Where a dragged lyric panel rests; saved as its ordinal. */
enum class DragAnchor {
    Collapsed,
    HalfExpanded,
    Expanded;

    companion object {
        fun fromInt(value: Int): DragAnchor = entries.getOrElse(value) { Collapsed }

        @Suppress("UNUSED_PARAMETER")
        fun saveState(scope: SaverScope, state: MutableState<DragAnchor?>): Int? = state.value?.ordinal
    }
}
