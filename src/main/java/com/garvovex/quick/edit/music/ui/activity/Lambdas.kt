package com.garvovex.quick.edit.music.ui.activity

/** Untyped lambda types of the screens' actions and restart lambdas; each takes and returns Any?. */
object Lambdas {
    interface Lambda0 : () -> Any?
    interface Lambda1 : (Any?) -> Any?

    /** A restart lambda: (Composer, changed flags). */
    interface Lambda2 : (Any?, Any?) -> Any?
}
