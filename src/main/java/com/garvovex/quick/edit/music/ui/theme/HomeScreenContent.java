/*
 * Stores the arguments of one StudioHomeScreen.HomeScreen call so Compose can rerun that call on
 * recomposition: the item list, spacing, two color callbacks, click and long-click handlers and a
 * nested content lambda. Invoke casts its first argument to the Composer and passes every value
 * back in the order the constructor received it.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

public final class HomeScreenContent implements Callbacks.Callback2 {
    public final Callbacks.Callback0 colors;
    public final Callbacks.Callback2 content;
    public final int extraMask;
    /**
     * The replay hands HomeScreen this same List object, so changes made to it after capture are
     * seen by the rerun.
     */
    public final List items;
    public final Callbacks.Callback1 onClick;
    public final Callbacks.Callback1 onLongClick;
    public final Callbacks.Callback0 secondaryColors;
    public final float spacing;
    public final int changed;

    public HomeScreenContent(List list, float f, Callbacks.Callback0 callback0, Callbacks.Callback1 callback1, Callbacks.Callback1 callback12, Callbacks.Callback0 callback02, Callbacks.Callback2 callback2, int i, int i2) {
        this.items = list;
        this.spacing = f;
        this.colors = callback0;
        this.onClick = callback1;
        this.onLongClick = callback12;
        this.secondaryColors = callback02;
        this.content = callback2;
        this.changed = i;
        this.extraMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        StudioHomeScreen.HomeScreen(this.items, this.spacing, this.colors, this.onClick, this.onLongClick, this.secondaryColors, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraMask);
        return Unit.INSTANCE;
    }
}
