/*
 * Re-enters one of MediaFragment's composables with a Composer: kind 0 is InitSearchView, 1 is
 * InitMoreDialog, 2 is ShowProgressDialog, and any other value is InitTopNavigation. The changed
 * flags captured at construction are passed on, not the second argument; bit 0 is set and the
 * result goes through updateChangedFlags. Unit is returned from every branch.
 */
package com.garvovex.quick.edit.music.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class MediaComposeLambda implements Function2 {
    public final MediaFragment fragment;
    public final int changedBits;
    public final int kind;

    public MediaComposeLambda(MediaFragment mediaFragment, int changed, int kind) {
        this.kind = kind;
        this.fragment = mediaFragment;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        MediaFragment mediaFragment = this.fragment;
        int changed = this.changedBits;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: changedBits 2 reaches InitSearchView as updateChangedFlags(3).
                mediaFragment.InitSearchView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                mediaFragment.InitMoreDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                mediaFragment.ShowProgressDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            // Kinds above 2, and negative kinds, also land here.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                mediaFragment.InitTopNavigation(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }
}
