/*
 * Adapts three composable methods of the audio picker screen to a two-argument lambda, so Compose
 * can call them again on recomposition. The type code picks extract progress (0), merge progress
 * (1) or the general progress dialog (any other code). The first argument is the Composer and the
 * second is ignored.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PickerComposable implements Lambdas.Lambda2 {
    public final int type;
    public final int $changed;
    public final AudioPickerActivity activity;

    public PickerComposable(AudioPickerActivity audioPickerActivity, int i, int i2) {
        // The constructor takes $changed second and the type third, which differs from the field
        // order, so callers must pass them in that order.
        this.type = i2;
        this.activity = audioPickerActivity;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Each branch sets the lowest bit of the saved $changed value and passes it
                // through updateChangedFlags before handing it back to the composable.
                this.activity.showExtractProgress((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                this.activity.showMergeProgressDialog((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.showProgressDialog((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
