package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import function.Action as Fn0
import function.Action1 as Fn1
import function.Action2 as Fn2

/**
 * Callback types of the theme kit's restart lambdas and actions. The untyped ones extend the raw
 * function.Action* interfaces: Java classes implement them with Object invoke(...), and Java hands
 * them to composables that take a Kotlin lambda. Each is a fun interface, so a Kotlin lambda or
 * function value converts to it.
 */
object Callbacks {
    /** A no-argument action. */
    fun interface Callback0 : Fn0

    /** A one-argument action. */
    fun interface Callback1 : Fn1

    /** A restart lambda: (Composer, changed flags). */
    fun interface Callback2 : Fn2

    /** A restart lambda: (Composer, changed flags). */
    fun interface ComposeBlock : Fn2

    /** A one-argument action. */
    fun interface Consumer : Fn1

    /** A no-argument action. */
    fun interface Thunk : Fn0

    /** A one-argument action or mapping. */
    fun interface ValueCallback : Fn1
}
