package com.garvovex.quick.edit.music.ui.theme

import function.Action as Fn0
import function.Action1 as Fn1
import function.Action2 as Fn2
import function.Action3 as Fn3

/**
 * Untyped lambda types of the theme package, on the raw function.Action* interfaces (see
 * [Callbacks]). Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object Lambdas {
    fun interface Action : Fn0
    fun interface OneArg : Fn1
    fun interface TwoArg : Fn2
    fun interface ThreeArg : Fn3
}
