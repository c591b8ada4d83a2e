package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.EmptyState

/**
 * Receives the lazy item scope, the row index, the composer and the change flags.
 */
class FileManagerEmptyContent(
    private val activity: FileManagerActivity
) : Callbacks.FourArgFunction {
    override fun invoke(param: Any, param2: Any, param3: Any, param4: Any): Any {
        val scope = param as LazyItemScope
        (param2 as Number).toInt()
        val composer = param3 as Composer
        var changed = (param4 as Number).toInt()
        // When the flags say nothing about the scope, ask the composer: 4 marks it changed, 2
        // unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // When the scope is known unchanged and the composer is skipping, the previous output is
        // kept and nothing below runs.
        if ((changed and 0x83) == 130 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1806266210,
                    changed,
                    -1,
                    "com.garvovex.quick.edit.music.ui.activity.FileManagerActivity.InitFileList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FileManagerActivity.kt:242)"
                )
            }
            EmptyState(
                activity.getString(R.string.no_content),
                with(scope) { Modifier.fillParentMaxSize() },
                null,
                composer,
                0,
                4
            )
            // The end event is emitted only when tracing is on, matching the start event above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
