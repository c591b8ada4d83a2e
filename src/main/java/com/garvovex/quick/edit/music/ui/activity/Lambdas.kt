package com.garvovex.quick.edit.music.ui.activity

import function.Action as Fn0
import function.Action1 as Fn1
import function.Action2 as Fn2

/**
 * Untyped lambda types of the screens' actions and restart lambdas, on the raw function.Action*
 * interfaces (see [Callbacks]). Each is a fun interface, so a Kotlin lambda or function value
 * converts to it.
 */
object Lambdas {
    fun interface Lambda0 : Fn0
    fun interface Lambda1 : Fn1

    /** A restart lambda: (Composer, changed flags). */
    fun interface Lambda2 : Fn2
}
