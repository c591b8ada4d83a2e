package com.garvovex.quick.edit.music.ui.activity

import java.io.File

class LyricFileSaver(
    val activity: LyricMakeActivity,
    val file: File,
    val title: String,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
        // Mode 0 sets the action of the video ad view; other modes handle its result
        0 -> {
            (p1 as ActionRegistry.Core).action = LyricFileSaver(activity, file, title, 1)
        }
        else -> {
            // The ad view's Boolean result decides how the lyrics are embedded into the file.
            LyricMakeActivity.embedLyricToFile(activity, file, title, p1 as Boolean)
        }
    }
    }
}
