package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.media3.lyric.LyricLine;

/**
 * Keeps a lyric line, its index and the activity together; all three are fixed at construction.
 */
public final class WaveLyricBinder implements LyricLineEvents.Listener {
    public final LyricMakeActivity activity;
    public final int index;
    public final LyricLine wave;

    public WaveLyricBinder(LyricMakeActivity lyricMakeActivity, int i, LyricLine lyricLine) {
        this.activity = lyricMakeActivity;
        this.index = i;
        this.wave = lyricLine;
    }
}
