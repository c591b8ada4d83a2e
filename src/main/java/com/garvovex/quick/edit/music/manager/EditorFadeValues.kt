/*
 * Holds the fade-in and fade-out lengths, in milliseconds, as one value.
 */
package com.garvovex.quick.edit.music.manager

data class EditorFadeValues(
    val fadeInMilliseconds: Int,
    val fadeOutMilliseconds: Int,
)
