/*
 * Adapts the trimmer activity's three composable functions to the two-argument callback type, with
 * the selector fixed at construction choosing which one runs. Each call casts the first argument
 * to Composer, sets the lowest bit of the stored flags and passes them through updateChangedFlags
 * before forwarding, and always returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * 音频裁剪activity含有的3个compose
 */
public final class MusicTrimmerContentLambda implements Callbacks.Function2 {
    public final int selector;
    public final MusicTrimmerActivity activity;
    /**
     * The changed-flags word captured when the callback was built; it is reused unchanged on every
     * invocation.
     */
    public final int flags;

    public MusicTrimmerContentLambda(MusicTrimmerActivity activity, int flags, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        MusicTrimmerActivity activity = this.activity;
        int flags = this.flags;
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                activity.ShowAnalysisLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                activity.showSaveLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            // Any selector other than 0 or 1 renders setMusicDataView.
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                activity.setMusicDataView(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
        }
    }
}
