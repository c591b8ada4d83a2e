package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Int.MAX_VALUE reaches the bottom because scrollTo clamps it to the maximum offset.
 */
internal class EnhancedMetadataEditorScrollToEnd(private val firstScroll: Ref.BooleanRef, private val scrollState: ScrollState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Jump to the bottom unless this is the first scroll
        if (!firstScroll.element) {
            scrollState.scrollTo(Int.MAX_VALUE)
        }
    }
}
