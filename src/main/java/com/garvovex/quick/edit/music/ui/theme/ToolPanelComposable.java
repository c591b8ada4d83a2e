/*
 * Replays either CategoryTabs or MatrixCard from StudioHomeScreen with the captured arguments. The
 * constructor used fixes the variant, so each instance always targets one of the two: the array
 * constructor sets variant 0 and the String constructor sets variant 1. data and callback are
 * stored as the shared supertypes Serializable and Function and are cast back in invoke.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.io.Serializable;

import kotlin.Function;
import kotlin.Unit;

public final class ToolPanelComposable implements Callbacks.ComposeBlock {
    // Selects which call site this shared lambda class serves.
    public final int variant;
    public final Function callback;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Holds a StudioToolCategory array for variant 0 or a String for variant 1; both types fit
     * Serializable.
     */
    public final Serializable data;
    public final int index;
    public final Modifier modifier;

    public ToolPanelComposable(String str, int i, Modifier modifier, Callbacks.Thunk thunk, int i2, int i3) {
        this.variant = 1;
        this.data = str;
        this.index = i;
        this.modifier = modifier;
        this.callback = thunk;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        Unit unit = Unit.INSTANCE;
        int i2 = this.variant;
        int i3 = this.changedFlags;
        Function thunk = this.callback;
        Serializable serializable = this.data;
        switch (i2) {
            case 0:
                StudioToolCategory[] studioToolCategoryArr = (StudioToolCategory[]) serializable;
                int i4 = this.index;
                Callbacks.Consumer consumer = (Callbacks.Consumer) thunk;
                Modifier modifier = this.modifier;
                int i5 = this.changedFlags2;
                // In this variant the callback was stored from a Consumer, so casting it back
                // cannot fail for instances built by the array constructor.
                StudioHomeScreen.CategoryTabs(studioToolCategoryArr, i4, consumer, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i5);
                return unit;
            default:
                String str = (String) serializable;
                int i6 = this.index;
                Modifier modifier2 = this.modifier;
                int i7 = this.changedFlags2;
                // MatrixCard takes its arguments in a different order from the constructor: index,
                // both changed words, Composer, modifier, the string, then the callback.
                StudioHomeScreen.MatrixCard(i6, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i7, composer, modifier2, str, (Callbacks.Thunk) thunk);
                return unit;
        }
    }

    public ToolPanelComposable(StudioToolCategory[] studioToolCategoryArr, int i, Callbacks.Consumer mode, Modifier modifier, int i2, int i3) {
        this.variant = 0;
        this.data = studioToolCategoryArr;
        this.index = i;
        this.callback = mode;
        this.modifier = modifier;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }
}
