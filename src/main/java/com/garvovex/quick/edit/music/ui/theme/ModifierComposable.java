/*
 * Replays one TitleBarKt.TitleBarBackButton call with its captured modifier, spacing and colors
 * callback when Compose restarts that button's scope. It sets the force bit on the stored changed
 * mask and forwards extraMask unchanged.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ModifierComposable implements Callbacks.Callback2 {
    public final Callbacks.Callback0 colors;
    public final int extraMask;
    public final Modifier modifier;
    public final float spacing;
    public final int changed;

    /**
     * The two trailing ints are the changed mask and then extraMask; swapping them would hand
     * TitleBarBackButton the wrong flags.
     */
    public ModifierComposable(Modifier modifier, float f, Callbacks.Callback0 callback0, int i, int i2) {
        this.modifier = modifier;
        this.spacing = f;
        this.colors = callback0;
        this.changed = i;
        this.extraMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        TitleBarKt.TitleBarBackButton(this.modifier, this.spacing, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraMask);
        return Unit.INSTANCE;
    }
}
