/*
 * Restart callback for two StudioHomeScreen composables that share one signature, TopHeader and
 * HeroCard, each taking a colors callback and a modifier. The stored variant decides which one is
 * replayed. Both receive the Composer from invoke's first argument, the changed mask with its
 * force bit set, and the untouched extraMask.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class HeaderContent implements Callbacks.Callback2 {
    public final int variant;
    public final Callbacks.Callback0 colors;
    public final int extraMask;
    public final Modifier modifier;
    public final int changed;

    /**
     * The selector comes last in the argument list, after changed and extraMask, so callers must
     * keep the three ints in this order.
     */
    public HeaderContent(Callbacks.Callback0 callback0, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.colors = callback0;
        this.modifier = modifier;
        this.changed = i;
        this.extraMask = i2;
    }

    // Variant 0 recomposes the top header, any other the hero card.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                StudioHomeScreen.TopHeader(this.colors, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraMask);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                StudioHomeScreen.HeroCard(this.colors, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraMask);
                return unit;
        }
    }
}
