package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable

/**
 * Callback types shared by the screens' action and content classes. Most take and return Any?,
 * so Java classes can implement them with Object invoke(...) and Kotlin can pass them where a
 * (T) -> Any? is expected.
 */
object Callbacks {
    /** A click or completion action. */
    interface Action : () -> Any?
    interface Function0 : () -> Any?
    interface NoArg : () -> Any?
    interface NoArgCallback : () -> Any?
    interface NoArgFunction : () -> Any?
    interface ZeroArgCallback : () -> Any?

    /** Receives one value. */
    interface OneArg : (Any?) -> Any?
    interface ArgCallback : (Any?) -> Any?
    interface OneArgCallback : (Any?) -> Any?
    interface OneArgFunction : (Any) -> Any

    /** Handles a clicked item. */
    interface ItemAction : (Any?) -> Unit

    /** A restart lambda: (Composer, changed flags). */
    interface BiAction : (Any?, Any?) -> Any?
    interface Function2 : (Any?, Any?) -> Any?

    /** Three-argument handler, e.g. (adapter or key, position, item). */
    interface ScaffoldContent : (Any?, Any?, Any?) -> Any?

    /** A lazy list item in restart form: (scope, index, Composer, changed flags). */
    interface IndexedItemContent : (Any?, Any?, Any?, Any?) -> Any
    interface FourArgFunction : (Any, Any, Any, Any) -> Any

    /** Composable content taking two untyped arguments. */
    interface TwoArg {
        @Composable
        fun invoke(p1: Any?, p2: Any?): Any?
    }

    /** Builds the view of an AndroidView. */
    interface ViewFactory : (Context) -> View
}
