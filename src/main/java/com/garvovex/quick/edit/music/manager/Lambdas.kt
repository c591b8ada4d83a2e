package com.garvovex.quick.edit.music.manager

/** Untyped lambda types of the managers' actions and restart lambdas; each takes and returns Any?. */
object Lambdas {
    interface Action0 : () -> Any?
    interface Action1 : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    interface Action2 : (Any?, Any?) -> Any?
    interface ComposeTripleType : (Any?, Any?, Any?) -> Any?
}
