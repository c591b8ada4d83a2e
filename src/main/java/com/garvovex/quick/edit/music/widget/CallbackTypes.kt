package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Callback types of the widgets' actions, restart lambdas and layout blocks. The N-argument
 * actions take and return Any?, so Java classes can implement them with Object invoke(...).
 */
object CallbackTypes {
    /** A click or completion action. */
    interface Callback0 : () -> Any?
    interface ZeroArgCallback : () -> Any?
    interface Producer : () -> Any?

    /** Receives one value. */
    interface Consumer : (Any?) -> Any?
    interface OneArgCallback : (Any?) -> Any?
    interface ValueCallback : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    interface Callback2 : (Any?, Any?) -> Any?
    interface Action2 : (Any?, Any?) -> Any?
    interface TwoArgCallback : (Any?, Any?) -> Any?

    /** A block run with a scope as receiver (constraints, graphics layer). */
    interface ScopeCallback<T> : (T) -> Unit

    /** The constraints of one ConstraintLayout child. */
    interface ConstraintBlock : (ConstrainScope) -> Unit

    /** Edits a tool with a music file. */
    interface PortSetter : (Any?, Any?) -> Unit

    /** A click handler. */
    interface ClickAction : () -> Unit

    /** One page of a pager. */
    interface FourArgCallback : @Composable (PagerScope, Int) -> Unit

    /** Tells which item of a tag list was clicked. */
    fun interface ItemClickListener {
        fun onItemClick(position: Int, items: List<*>, item: Any?)
    }
}
