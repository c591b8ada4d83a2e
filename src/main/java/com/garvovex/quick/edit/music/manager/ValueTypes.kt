package com.garvovex.quick.edit.music.manager

/** Value holder types of the managers. */
object ValueTypes {
    /** Marks a holder of one Int value. */
    interface IntValue
}
