/*
 * Replays either QuickSelectionHeader or the ToneWidgets styleView composable from one set of
 * captured fields, chosen by the stored variant. The untyped fields are cast for each target, so
 * whoever constructs an instance must supply types that match its variant. A mismatch only shows
 * up as a ClassCastException when Compose invokes the block.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;

public final class ToneComposable implements Callbacks.ComposeBlock {
    // Selects which call site this shared lambda class serves.
    public final int variant;
    public final Function callback;
    public final int changedFlags;
    public final int changedFlags2;
    public final Object firstArg;
    public final String label;
    public final Object padding;
    public final Object secondArg;
    public final long size;

    public ToneComposable(String str, Object obj, Object obj2, long j, Object obj3, Function obj4, int i, int i2, int i3) {
        this.variant = i3;
        this.label = str;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.size = j;
        this.padding = obj3;
        this.callback = obj4;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        Unit unit = Unit.INSTANCE;
        int i2 = this.variant;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Object obj2 = this.padding;
        Object obj3 = this.secondArg;
        Object obj4 = this.firstArg;
        String str = this.label;
        Function obj5 = this.callback;
        switch (i2) {
            case 0:
                // For variant 0, firstArg and secondArg must be Strings, and padding and callback
                // must both be Thunks.
                QuickStudioUiKt.QuickSelectionHeader(str, (String) obj4, (String) obj3, this.size, (Callbacks.Thunk) obj2, (Callbacks.Thunk) obj5, composer, updateChangedFlags, this.changedFlags2);
                return unit;
            default:
                // For every other variant, firstArg must be a List, secondArg a MutableState,
                // padding a PaddingValues and callback a Consumer.
                com.garvovex.quick.edit.music.widget.ToneWidgets.styleView(str, (List) obj4, (MutableState) obj3, this.size, (PaddingValues) obj2, (Callbacks.Consumer) obj5, composer, updateChangedFlags, this.changedFlags2);
                return unit;
        }
    }
}
