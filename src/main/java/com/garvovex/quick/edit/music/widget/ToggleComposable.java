/*
 * Replays CustomViewKt.ToggleSwitch with the captured checked value, change callback, modifier,
 * size, corner radius and checked and unchecked colours. invoke casts the first argument to
 * Composer, calls the switch and returns Unit. Because checked is a captured boolean and not a
 * State, each replay shows the value from when this instance was built. A new position reaches the
 * screen only through a new instance.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ToggleComposable implements CallbackTypes.Action2 {
    public final long $checkedColor;
    public final CallbackTypes.Consumer $onCheckedChange;
    public final boolean $checked;
    public final float $width;
    public final Modifier $modifier;
    public final float $height;
    public final float $radius;
    public final long $uncheckedColor;
    public final int $changed;
    public final int $changed1;

    public ToggleComposable(boolean checked, CallbackTypes.Consumer onCheckedChange, Modifier modifier, float width, float height, float radius, long checkedColor, long uncheckedColor, int changed, int changed1) {
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$modifier = modifier;
        this.$width = width;
        this.$height = height;
        this.$radius = radius;
        this.$checkedColor = checkedColor;
        this.$uncheckedColor = uncheckedColor;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean checked = this.$checked;
        CallbackTypes.Consumer onCheckedChange = this.$onCheckedChange;
        Modifier modifier = this.$modifier;
        float width = this.$width;
        float height = this.$height;
        float radius = this.$radius;
        long checkedColor = this.$checkedColor;
        long uncheckedColor = this.$uncheckedColor;
        int changed1 = this.$changed1;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The $changed mask has its force bit set before updateChangedFlags. For example, 6
        // becomes 7. $changed1 is passed unadjusted.
        CustomViewKt.ToggleSwitch(checked, onCheckedChange, modifier, width, height, radius, checkedColor, uncheckedColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
