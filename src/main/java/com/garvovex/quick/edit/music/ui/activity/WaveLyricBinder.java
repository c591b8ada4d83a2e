/*
 * Callback that receives edited lyric text and writes a new LyricLine at the stored index in the
 * activity's adapter. The translation, time, key and duration are copied from the line captured at
 * construction.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.media3.lyric.LyricLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WaveLyricBinder implements Function1<String, Object> {
    public final LyricMakeActivity activity;
    public final int index;
    public final LyricLine wave;

    public WaveLyricBinder(LyricMakeActivity lyricMakeActivity, int i, LyricLine lyricLine) {
        this.activity = lyricMakeActivity;
        this.index = i;
        this.wave = lyricLine;
    }

    /** The edit dialog's new text replaces the line's text at index; the time stays. */
    @Override
    public final Object invoke(String text) {
        // A new LyricLine replaces the old one instead of mutating it, and later edits through
        // this binder still copy from the originally captured line.
        this.activity.getLyricAdapter().set(this.index, new LyricLine(text, this.wave.getTranslation(), this.wave.getTime(), this.wave.getKey(), this.wave.getDuration()));
        return Unit.INSTANCE;
    }
}
