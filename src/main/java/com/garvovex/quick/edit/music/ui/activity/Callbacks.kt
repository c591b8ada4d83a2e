package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable

/**
 * Callback types shared by the screens' action and content classes. Most take and return Any?,
 * so Java classes can implement them with Object invoke(...) and Kotlin can pass them where a
 * (T) -> Any? is expected.
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object Callbacks {
    /** A click or completion action. */
    fun interface Action : () -> Any?
    fun interface Function0 : () -> Any?
    fun interface NoArg : () -> Any?
    fun interface NoArgCallback : () -> Any?
    fun interface NoArgFunction : () -> Any?
    fun interface ZeroArgCallback : () -> Any?

    /** Receives one value. */
    fun interface OneArg : (Any?) -> Any?
    fun interface ArgCallback : (Any?) -> Any?
    fun interface OneArgCallback : (Any?) -> Any?
    fun interface OneArgFunction : (Any) -> Any

    /** Handles a clicked item. */
    fun interface ItemAction : (Any?) -> Unit

    /** A restart lambda: (Composer, changed flags). */
    fun interface BiAction : (Any?, Any?) -> Any?
    fun interface Function2 : (Any?, Any?) -> Any?

    /** Three-argument handler, e.g. (adapter or key, position, item). */
    fun interface ScaffoldContent : (Any?, Any?, Any?) -> Any?

    /** A lazy list item in restart form: (scope, index, Composer, changed flags). */
    fun interface IndexedItemContent : (Any?, Any?, Any?, Any?) -> Any
    fun interface FourArgFunction : (Any, Any, Any, Any) -> Any

    /** Composable content taking two untyped arguments. */
    interface TwoArg {
        @Composable
        fun invoke(p1: Any?, p2: Any?): Any?
    }

    /** Builds the view of an AndroidView. */
    fun interface ViewFactory : (Context) -> View
}
