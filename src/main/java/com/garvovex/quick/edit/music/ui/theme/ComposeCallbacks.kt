package com.garvovex.quick.edit.music.ui.theme

import function.Action as Fn0
import function.Action1 as Fn1
import function.Action2 as Fn2
import function.Action3 as Fn3

/**
 * Callback types of the kit's composables and of their restart lambdas. They extend the raw
 * function.Action* interfaces: Java classes implement them with Object invoke(...), and Java hands
 * them to composables that take a Kotlin lambda. Each is a fun interface, so a Kotlin lambda or
 * function value converts to it.
 */
object ComposeCallbacks {
    /** A click or completion action. */
    fun interface Action : Fn0

    /** Receives one value (a position, a level, a choice). */
    fun interface ValueCallback : Fn1

    /** A restart lambda: (Composer, changed flags). */
    fun interface ComposableContent : Fn2

    /** Column content of a tool scaffold: (ColumnScope, Composer, changed flags). */
    fun interface ColumnContent : Fn3
}
