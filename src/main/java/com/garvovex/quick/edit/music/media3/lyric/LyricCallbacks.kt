package com.garvovex.quick.edit.music.media3.lyric

import com.garvovex.quick.edit.music.ui.activity.LyricMakeActivity

/** Text typed for the lyric maker: it goes into the maker's lyric input. */
class LyricInputCallback(private val activity: LyricMakeActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.binding.lyricEditText.setText(text)
    }
}

/** An action of the lyric maker's controls: the maker's action button. */
class LyricActionCallback(private val activity: LyricMakeActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.onActionClick()
    }
}
