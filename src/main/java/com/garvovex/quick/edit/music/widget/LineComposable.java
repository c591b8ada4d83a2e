/*
 * Replays StrokeLineKt.StrokeLine with captured offsets, modifier, colour and stroke width, then
 * returns Unit. The change masks captured with the values let Compose run the line again with the
 * same inputs.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class LineComposable implements CallbackTypes.Action2 {
    public final long $color;
    public final float $strokeWidth;
    public final float offsetX;
    public final float offsetY;
    public final Modifier $modifier;
    public final int $changed;
    public final int $changed1;

    public LineComposable(float offsetX, float offsetY, Modifier modifier, long color, float strokeWidth, int changed, int changed1) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.$modifier = modifier;
        this.$color = color;
        this.$strokeWidth = strokeWidth;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        Modifier modifier = this.$modifier;
        long color = this.$color;
        float strokeWidth = this.$strokeWidth;
        // The cast requires a Composer; any other object throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only $changed goes through updateChangedFlags, after its bit 0 is set with the OR.
        // $changed1 is passed raw. For example, $changed 2 becomes 3 before adjustment.
        StrokeLineKt.StrokeLine(
                offsetX,
                offsetY,
                modifier,
                color,
                strokeWidth,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                this.$changed1);
        return Unit.INSTANCE;
    }
}
