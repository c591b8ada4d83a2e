/*
 * Confirmation callback whose mode is set by the constructor used: mode 0 removes a lyric row from
 * a LyricMakeActivity, and mode 1 forwards text to a String callback; limit is the row position in
 * mode 0 and the maximum length in mode 1.
 */
package com.garvovex.quick.edit.music.ui.activity

class LyricDeleteConfirm : (Any?) -> Unit {
    val mode: Int

    val limit: Int

    val target: Any

    constructor(activity: LyricMakeActivity, position: Int) {
        this.mode = 0
        this.target = activity
        this.limit = position
    }

    constructor(limit: Int, target: Function1<String, Unit>) {
        this.mode = 1
        this.limit = limit
        this.target = target
    }

    override fun invoke(p1: Any?) {
        when (mode) {
        0 -> with(target as LyricMakeActivity) {
            p1 as Boolean
            lyricAdapter.removeAt(limit)
        }
        else -> {
            var target = target as Function1<String, Unit>
            val content = p1 as String
            // Only passes the text on while it fits the length limit
            if (content.length <= limit) {
                target.invoke(content)
            }
        }
    }
    }
}
