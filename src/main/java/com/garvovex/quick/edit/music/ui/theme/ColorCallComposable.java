/*
 * Keeps the color and changed mask of one QuickStudioUi.QuickSliderThumb call so Compose can
 * replay it when the thumb's scope is invalidated.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ColorCallComposable implements Callbacks.Callback2 {
    public final long color;
    public final int changed;

    public ColorCallComposable(long j, int i) {
        this.color = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the force bit, so the replay runs the thumb instead of skipping it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        QuickStudioUi.QuickSliderThumb(this.color, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
