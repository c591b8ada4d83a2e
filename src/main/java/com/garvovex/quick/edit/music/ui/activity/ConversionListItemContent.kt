package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.ui.theme.QuickStudioUiKt

/** 列表占位项:铺满父布局显示提示文字。 */
class ConversionListItemContent(val activity: FileConverterActivity) : Callbacks.IndexedItemContent {
    /**
     * Draws the empty-list placeholder for one lazy item, using the given composer and change
     * flags.
     */
    override fun invoke(
        scopeArg: Any?,
        index: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val scope = scopeArg as LazyItemScope
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        // When the flags carry nothing for scope, the composer is asked whether scope changed.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Skips redrawing when nothing relevant changed and the composer allows skipping.
        if ((changed and 0x83) == 130 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end trace events are each emitted only while tracing, so they stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -412969930, changed, -1,
                    "com.garvovex.quick.edit.music.ui.activity.FileConverterActivity.renderConversionList.<anonymous>.<anonymous>.<anonymous> (FileConverterActivity.kt:387)",
                )
            }
            val text = activity.getString(2132083873)
            QuickStudioUiKt.EmptyState(
                text,
                with(scope) { Modifier.fillParentMaxSize() },
                null,
                composer,
                0,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
