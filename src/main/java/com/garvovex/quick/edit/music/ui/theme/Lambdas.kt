package com.garvovex.quick.edit.music.ui.theme

/**
 * Untyped lambda types of the theme package; each takes and returns Any?.
 * Each is a fun interface, so a Kotlin lambda or function value converts to it.
 */
object Lambdas {
    fun interface Action : () -> Any?
    fun interface OneArg : (Any?) -> Any?
    fun interface TwoArg : (Any?, Any?) -> Any?
    fun interface ThreeArg : (Any?, Any?, Any?) -> Any?
}
