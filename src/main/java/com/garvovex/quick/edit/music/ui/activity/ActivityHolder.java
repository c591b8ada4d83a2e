/*
 * Holds one LyricMakeActivity reference, set once by the constructor and never reassigned.
 */
package com.garvovex.quick.edit.music.ui.activity;

public final class ActivityHolder {
    public final LyricMakeActivity activity;

    public ActivityHolder(LyricMakeActivity lyricMakeActivity) {
        this.activity = lyricMakeActivity;
    }
}
