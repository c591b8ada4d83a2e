package com.garvovex.quick.edit.music.media3.lyric

/**
 * Routes the events of a lyric-editing screen: text the user entered (onInput) and an action on
 * the line at an index (onAction).
 */
class LyricController(
    private val onInput: (String) -> Unit,
    private val onAction: (Int) -> Unit,
) {
    fun input(text: String) = onInput(text)

    fun action(index: Int) = onAction(index)
}
