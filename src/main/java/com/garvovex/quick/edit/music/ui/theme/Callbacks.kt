package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Callback types of the theme kit's restart lambdas and actions. The N-argument ones take and
 * return Any?, so Java classes can implement them with Object invoke(...) and Kotlin can pass
 * them where a (T) -> Any? is expected.
 */
object Callbacks {
    /** A no-argument action. */
    interface Callback0 : () -> Any?

    /** A one-argument action. */
    interface Callback1 : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    interface Callback2 : (Any?, Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    interface ComposeBlock : (Any?, Any?) -> Any?

    /** A one-argument action. */
    interface Consumer : (Any?) -> Any?

    /** A no-argument action. */
    interface Thunk : () -> Any?

    /** A one-argument action or mapping. */
    interface ValueCallback : (Any?) -> Any?

    /** A click handler. */
    interface ComposableLambda : () -> Unit

    /** The content of one lazy list item. */
    interface ComposableLambda2 : @Composable (LazyItemScope) -> Unit
}
