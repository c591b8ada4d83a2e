package com.garvovex.quick.edit.music.ui.theme

/** Untyped lambda types of the theme package; each takes and returns Any?. */
object Lambdas {
    interface Action : () -> Any?
    interface OneArg : (Any?) -> Any?
    interface TwoArg : (Any?, Any?) -> Any?
    interface ThreeArg : (Any?, Any?, Any?) -> Any?
}
