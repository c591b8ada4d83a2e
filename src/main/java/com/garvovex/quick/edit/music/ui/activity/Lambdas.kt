package com.garvovex.quick.edit.music.ui.activity

/**
 * Untyped lambda types of the screens' actions and restart lambdas; each takes and returns Any?.
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object Lambdas {
    fun interface Lambda0 : () -> Any?
    fun interface Lambda1 : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    fun interface Lambda2 : (Any?, Any?) -> Any?
}
