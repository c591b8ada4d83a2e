package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope
import function.Action as Fn0
import function.Action1 as Fn1
import function.Action2 as Fn2
import java.io.File

/**
 * Callback types of the widgets' actions, restart lambdas and layout blocks. The untyped ones
 * extend the raw function.Action* interfaces: Java classes implement them with Object
 * invoke(...), and Java hands them to composables that take a Kotlin lambda. Each is a fun
 * interface, so a Kotlin lambda or function value converts to it.
 */
object CallbackTypes {
    /** A click or completion action. */
    fun interface Callback0 : Fn0
    fun interface ZeroArgCallback : Fn0
    fun interface Producer : Fn0

    /** Receives one value. */
    fun interface Consumer : Fn1
    fun interface OneArgCallback : Fn1
    fun interface ValueCallback : Fn1

    /** A restart lambda: (Composer, changed flags). */
    fun interface Callback2 : Fn2
    fun interface Action2 : Fn2
    fun interface TwoArgCallback : Fn2

    /** A block run with a scope as receiver (constraints, graphics layer). */
    fun interface ScopeCallback<T> : (T) -> Unit

    /** The constraints of one ConstraintLayout child. */
    fun interface ConstraintBlock : (ConstrainScope) -> Unit

    /** Edits a tool with a music file. */
    fun interface PortSetter : (Any?, Any?) -> Unit

    /** A click handler. */
    fun interface ClickAction : () -> Unit

    /** Acts on a file. */
    fun interface BeatCallback : (File) -> Unit

    /** One page of a pager. */
    fun interface FourArgCallback : @Composable (PagerScope, Int) -> Unit

    /** Tells which item of a tag list was clicked. */
    fun interface ItemClickListener {
        fun onItemClick(position: Int, items: List<*>, item: Any?)
    }
}
