package com.garvovex.quick.edit.music.manager

import function.Action1 as Fn1

/**
 * Untyped function types of the managers, on the raw function.Action* interfaces (see [Lambdas]).
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object ComposeFunctionTypes {
    /** Receives one result object. */
    fun interface ObjectFunction : Fn1
}
