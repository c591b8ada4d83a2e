/*
 * Captures every argument of one TitleBarKt.SetTitleBar call, two strings, two packed colors, a
 * flag and two zero-argument callbacks, so Compose can replay that call when the title bar's scope
 * restarts. Invoke takes the Composer from its first argument and ignores the second after
 * unboxing it as an Integer.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ColoredLabelComposable implements Callbacks.Callback2 {
    public final long backgroundColor;
    public final boolean checked;
    public final Callbacks.Callback0 colors;
    public final int extraMask;
    public final String subtitle;
    public final Callbacks.Callback0 secondaryColors;
    public final String title;
    public final long titleColor;
    public final int changed;

    public ColoredLabelComposable(String str, long j, long j2, String str2, boolean z, Callbacks.Callback0 callback0, Callbacks.Callback0 callback02, int i, int i2) {
        this.title = str;
        this.titleColor = j;
        this.backgroundColor = j2;
        this.subtitle = str2;
        this.checked = z;
        this.colors = callback0;
        this.secondaryColors = callback02;
        this.changed = i;
        this.extraMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed mask is altered, with its low force bit set; extraMask goes back
        // unchanged as the last argument.
        TitleBarKt.SetTitleBar(this.title, this.titleColor, this.backgroundColor, this.subtitle, this.checked, this.colors, this.secondaryColors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraMask);
        return Unit.INSTANCE;
    }
}
