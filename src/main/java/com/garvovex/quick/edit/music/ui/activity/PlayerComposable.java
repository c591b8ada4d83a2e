/*
 * Adapts four composable methods of the audio player screen to a two-argument lambda that Compose
 * can call again on recomposition. Code 0 runs InitViews, 1 runs SetContentView, 2 runs
 * InitMusicControl, and any other code runs InitConfirm. Only the first argument, the Composer, is
 * used.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PlayerComposable implements Lambdas.Lambda2 {
    public final int type;
    public final int $changed;
    public final AudioPlayerActivity activity;

    public PlayerComposable(AudioPlayerActivity audioPlayerActivity, int i, int i2) {
        // Argument order is (activity, $changed, type), so the third argument selects the
        // composable.
        this.type = i2;
        this.activity = audioPlayerActivity;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // $changed with its lowest bit set is passed through updateChangedFlags, the same
                // way in all four branches.
                this.activity.InitViews((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                this.activity.SetContentView((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                this.activity.InitMusicControl((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.InitConfirm((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
