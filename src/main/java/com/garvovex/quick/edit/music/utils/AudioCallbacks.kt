package com.garvovex.quick.edit.music.utils

/**
 * Callback types of the audio processing steps. Each is a fun interface, so a Kotlin lambda or
 * function value converts to it.
 */
object AudioCallbacks {
    /** Gets the progress in percent. */
    fun interface ProgressCallback : (Int) -> Unit

    /** Gets whether the job succeeded, and a message. */
    fun interface ResultCallback : (Boolean, String) -> Unit
}
