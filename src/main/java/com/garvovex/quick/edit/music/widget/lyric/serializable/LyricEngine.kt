package com.garvovex.quick.edit.music.widget.lyric.serializable

/** Takes note of the keys of the rows a lazy list holds, in order. */
interface LazyRecorder {
    fun record(keys: List<Any>)
}

/** The keys of the lyric list's rows, for the scroller to find a line's index by its key. */
class LyricEngine : LazyRecorder {
    var keys: List<Any> = emptyList()
        private set

    override fun record(keys: List<Any>) {
        this.keys = keys
    }
}
