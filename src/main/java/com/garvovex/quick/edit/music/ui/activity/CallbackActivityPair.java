package com.garvovex.quick.edit.music.ui.activity;

/**
 * Pairs a one-argument callback with a LyricMakeActivity; both fields are final and set together
 * in the constructor.
 */
public final class CallbackActivityPair {
    public final Lambdas.Lambda1 callback;
    public final LyricMakeActivity activity;

    public CallbackActivityPair(Lambdas.Lambda1 callback, LyricMakeActivity lyricMakeActivity) {
        this.callback = callback;
        this.activity = lyricMakeActivity;
    }
}
