package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import function.Action as Fn0
import function.Action1 as Fn1
import function.Action2 as Fn2
import function.Action3 as Fn3

/**
 * Callback types shared by the screens' action and content classes. The untyped ones extend the
 * raw function.Action* interfaces: Java classes implement them with Object invoke(...), and Java
 * hands them to composables that take a Kotlin lambda. Each is a fun interface, so a Kotlin
 * lambda or function value converts to it.
 */
object Callbacks {
    /** A click or completion action. */
    fun interface Action : Fn0
    fun interface Function0 : Fn0
    fun interface NoArg : Fn0
    fun interface NoArgCallback : Fn0
    fun interface NoArgFunction : Fn0
    fun interface ZeroArgCallback : Fn0

    /** Receives one value. */
    fun interface OneArg : Fn1
    fun interface ArgCallback : Fn1
    fun interface OneArgCallback : Fn1
    fun interface OneArgFunction : (Any) -> Any

    /** Handles a clicked item. */
    fun interface ItemAction : (Any?) -> Unit

    /** A restart lambda: (Composer, changed flags). */
    fun interface BiAction : Fn2
    fun interface Function2 : Fn2

    /** Three-argument handler, e.g. (adapter or key, position, item). */
    fun interface ScaffoldContent : Fn3

    /** The content of one indexed lazy list item (the JVM form takes four arguments). */
    fun interface IndexedItemContent : @Composable (LazyItemScope, Int) -> Unit
    fun interface FourArgFunction : @Composable (LazyItemScope, Int) -> Unit

    /** Composable content taking two untyped arguments. */
    interface TwoArg {
        @Composable
        fun invoke(p1: Any?, p2: Any?): Any?
    }

    /** Builds the view of an AndroidView. */
    fun interface ViewFactory : (Context) -> View
}
