package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.utils.TempChangeListener;

/**
 * Holds a reference to the activity for RotateControlView's tempo listener and adds no behaviour of its own.
 */
public final class MetronomeActivityHolder implements TempChangeListener {
    public final MetronomeActivity activity;

    public MetronomeActivityHolder(MetronomeActivity activity) {
        this.activity = activity;
    }
}
