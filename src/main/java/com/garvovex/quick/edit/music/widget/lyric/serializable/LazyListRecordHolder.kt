/*
 * Pairs a LazyRecorder with a LazyListScope, which stays null until set from within this module.
 */
package com.garvovex.quick.edit.music.widget.lyric.serializable

import androidx.compose.foundation.lazy.LazyListScope

class LazyListRecordHolder(var recorder: LazyRecorder) {
    var lazyListScope: LazyListScope? = null
        internal set
}
