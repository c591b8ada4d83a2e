package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Callback types of the kit's composables and of their restart lambdas.
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object ComposeCallbacks {
    /** A click or completion action. */
    fun interface Action : () -> Any?

    /** Receives one value (a position, a level, a choice). */
    fun interface ValueCallback : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    fun interface ComposableContent : (Any?, Any?) -> Any?

    /** Column content of a tool scaffold. */
    fun interface ColumnContent : @Composable (ColumnScope) -> Unit
}
