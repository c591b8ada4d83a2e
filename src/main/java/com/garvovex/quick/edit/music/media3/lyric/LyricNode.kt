package com.garvovex.quick.edit.music.media3.lyric

/** An entry of a lyric list; timed lines are LyricLine. */
interface LyricNode {
    val key: String

    /** The timed line this entry stands for, if any. */
    fun toLyricLine(): LyricLine
}
