/*
 * Lazy-list item content that fills its parent with a localized empty-state message. It follows
 * the Compose changed-flag protocol: it records whether the item scope changed, skips its body
 * when nothing changed and the composer allows skipping, and otherwise draws QuickUi.EmptyState
 * between optional trace markers.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.garvovex.quick.edit.music.R

/** Item shown by the media library list when it has no entries. */
@OptIn(ComposeCompilerApi::class, InternalComposeApi::class)
object EmptyMediaListItemLambda : Lambdas.ThreeArg {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as LazyItemScope
        val composer = o1 as Composer
        var changed = (o2 as Number).toInt()
        // When neither the 2 nor the 4 bit is set, the caller gave no change info for scope, so it
        // is checked here and recorded as 4 if changed or 2 if the same.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Example: changed 16 with an unchanged scope becomes 18, and 18 and 0x13 is 18, so the
        // body is skipped if the composer is skipping; changed 0 becomes 2, which never matches,
        // so it always draws.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    273176680, changed, -1,
                    "com.garvovex.quick.edit.music.ui.theme.ComposableSingletons\$MediaLibraryListViewKt.lambda-1.<anonymous> (MediaLibraryListView.kt:73)"
                )
            }
            val string = composer.consume(LocalContext).getString(R.string.no_any_music_here)
            QuickUi.EmptyState(
                string, with(scope) { Modifier.fillParentMaxSize() },
                null, composer, 0, 4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
