package com.garvovex.quick.edit.music.manager

/**
 * Immutable fade settings, converted to [EditorFadeValues] by [toEditorValues].
 *
 * Values passed to [withFadeIn] and [withFadeOut] are clamped to 0..Int.MAX_VALUE.
 */
data class AudioFadeParameters(
    val fadeInMilliseconds: Long = 0L,
    val fadeOutMilliseconds: Long = 0L
) {
    fun withFadeIn(value: Long): AudioFadeParameters = copy(
        fadeInMilliseconds = normalize(value)
    )

    fun withFadeOut(value: Long): AudioFadeParameters = copy(
        fadeOutMilliseconds = normalize(value)
    )

    /**
     * toInt() is lossless only up to Int.MAX_VALUE, which withFadeIn and withFadeOut ensure.
     */
    fun toEditorValues(): EditorFadeValues = EditorFadeValues(
        fadeInMilliseconds.toInt(),
        fadeOutMilliseconds.toInt()
    )

    /**
     * For example, -50 becomes 0 and 5,000,000,000 becomes 2,147,483,647.
     */
    private fun normalize(value: Long): Long =
        value.coerceIn(0L, Int.MAX_VALUE.toLong())
}
