package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Callback types of the theme kit's restart lambdas and actions. The N-argument ones take and
 * return Any?, so Java classes can implement them with Object invoke(...) and Kotlin can pass
 * them where a (T) -> Any? is expected.
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object Callbacks {
    /** A no-argument action. */
    fun interface Callback0 : () -> Any?

    /** A one-argument action. */
    fun interface Callback1 : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    fun interface Callback2 : (Any?, Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    fun interface ComposeBlock : (Any?, Any?) -> Any?

    /** A one-argument action. */
    fun interface Consumer : (Any?) -> Any?

    /** A no-argument action. */
    fun interface Thunk : () -> Any?

    /** A one-argument action or mapping. */
    fun interface ValueCallback : (Any?) -> Any?

    /** A click handler. */
    fun interface ComposableLambda : () -> Unit

    /** The content of one lazy list item. */
    fun interface ComposableLambda2 : @Composable (LazyItemScope) -> Unit
}
