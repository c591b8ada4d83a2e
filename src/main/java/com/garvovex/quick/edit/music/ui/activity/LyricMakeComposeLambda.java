/*
 * Restarts one of two LyricMakeActivity composables. Variant 0 re-runs showProgressDialog and
 * every other value re-runs showErrorView.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LyricMakeComposeLambda implements Function2 {
    /**
     * Change mask from the constructor. Each invoke sets bit 0 on it and ignores the incoming
     * changed argument.
     */
    public final int flags;
    public final int variant;
    public final LyricMakeActivity activity;

    public LyricMakeComposeLambda(LyricMakeActivity activity, int flags, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0 is tested, so negative variants also land on showErrorView.
        switch (this.variant) {
            case 0:
                this.activity.showProgressDialog((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                this.activity.showErrorView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
