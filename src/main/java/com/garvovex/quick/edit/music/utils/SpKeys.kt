package com.garvovex.quick.edit.music.utils

/**
 * Preference keys; each key equals its constant's name.
 */
object SpKeys {
    const val LOAD_CSJ_NUMBER = "LOAD_CSJ_NUMBER"
}
