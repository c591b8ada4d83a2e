package com.garvovex.quick.edit.music.manager

/**
 * Untyped lambda types of the managers' actions and restart lambdas; each takes and returns Any?.
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object Lambdas {
    fun interface Action0 : () -> Any?
    fun interface Action1 : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    fun interface Action2 : (Any?, Any?) -> Any?
    fun interface ComposeTripleType : (Any?, Any?, Any?) -> Any?
}
