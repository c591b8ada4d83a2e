package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Callback types of the kit's composables and of their restart lambdas. */
object ComposeCallbacks {
    /** A click or completion action. */
    interface Action : () -> Any?

    /** Receives one value (a position, a level, a choice). */
    interface ValueCallback : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    interface ComposableContent : (Any?, Any?) -> Any?

    /** Column content of a tool scaffold. */
    interface ColumnContent : @Composable (ColumnScope) -> Unit
}
