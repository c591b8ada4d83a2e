package com.garvovex.quick.edit.music.media3.lyric

/**
 * One timed lyric line: its text, an optional translation, its start time and how long it lasts
 * (both in ms). The key tells lines apart in lists; by default it is the start time.
 */
data class LyricLine(
    val content: String,
    val translation: String = "",
    val time: Long = 0L,
    override val key: String = time.toString(),
    val duration: Long = 0L,
) : LyricNode {
    override fun toLyricLine(): LyricLine = this
}
