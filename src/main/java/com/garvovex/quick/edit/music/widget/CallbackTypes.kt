package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope
import java.io.File

/**
 * Callback types of the widgets' actions, restart lambdas and layout blocks. The N-argument
 * actions take and return Any?, so Java classes can implement them with Object invoke(...).
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object CallbackTypes {
    /** A click or completion action. */
    fun interface Callback0 : () -> Any?
    fun interface ZeroArgCallback : () -> Any?
    fun interface Producer : () -> Any?

    /** Receives one value. */
    fun interface Consumer : (Any?) -> Any?
    fun interface OneArgCallback : (Any?) -> Any?
    fun interface ValueCallback : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    fun interface Callback2 : (Any?, Any?) -> Any?
    fun interface Action2 : (Any?, Any?) -> Any?
    fun interface TwoArgCallback : (Any?, Any?) -> Any?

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
