package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.utils.Callback;

/**
 * Holds a reference to the activity for Callback use and adds no behaviour of its own.
 */
public final class MetronomeActivityHolder implements Callback {
    public final MetronomeActivity activity;

    public MetronomeActivityHolder(MetronomeActivity activity) {
        this.activity = activity;
    }
}
