/*
 * Adapts two composable methods of the recorder screen to a two-argument lambda for recomposition.
 * Code 0 runs showRecordingContent and any other code runs showRecordingControls. The Composer is
 * the first argument and the second is unused.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class RecorderComposable implements Lambdas.Lambda2 {
    public final int type;
    public final int $changed;
    public final AudioRecorderActivity activity;

    public RecorderComposable(AudioRecorderActivity audioRecorderActivity, int i, int i2) {
        // The third constructor argument is the type and the second is $changed.
        this.type = i2;
        this.activity = audioRecorderActivity;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // $changed with its lowest bit set goes through updateChangedFlags before being
                // passed on.
                this.activity.showRecordingContent((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.showRecordingControls((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
