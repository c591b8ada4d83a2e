package com.garvovex.quick.edit.music.manager

import function.Action as Fn0
import function.Action1 as Fn1
import function.Action2 as Fn2
import function.Action3 as Fn3

/**
 * Untyped lambda types of the managers' actions and restart lambdas. They extend the raw
 * function.Action* interfaces: Java classes implement them with Object invoke(...), and Java hands
 * them to composables that take a Kotlin lambda. Each is a fun interface, so a Kotlin lambda or
 * function value converts to it.
 */
object Lambdas {
    fun interface Action0 : Fn0
    fun interface Action1 : Fn1

    /** A restart lambda: (Composer, changed flags). */
    fun interface Action2 : Fn2
    fun interface ComposeTripleType : Fn3
}
