/*
 * Keeps the arguments of either the source filter row or the segmented control and replays the
 * call with them when Compose restarts the scope. mode picks the target. Both targets take the
 * same seven arguments in the same order, so one set of fields serves both.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

/** Recomposition lambda shared by the source filter row (mode 0) and the segmented control (other modes). */
public final class SegmentedContent implements ComposeCallbacks.ComposableContent {
    public final int mode;
    /**
     * items is a raw List handed to the target as is, without copying, so later changes to the
     * list are seen by the next restart.
     */
    public final List items;
    public final int selectedIndex;
    public final ComposeCallbacks.ValueCallback onSelect;
    public final Modifier modifier;
    public final int changed;
    public final int flags;
    public SegmentedContent(List items, int selectedIndex, ComposeCallbacks.ValueCallback onSelect, Modifier modifier, int changed, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        Unit U = Unit.INSTANCE;
        int mode = this.mode;
        int changed = this.changed;
        switch (mode) {
            case 0: {
                ((Integer) b).intValue();
                // The target's parameter order differs from the field order: selectedIndex comes
                // first, then the two masks and the Composer, then modifier, items and onSelect.
                // changed gets bit 0 set on the way.
                QuickStudioUiKt.QuickSourceFilterRow(selectedIndex, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags, (Composer) a, modifier, items, onSelect);
                return U;
            }
            default: {
                ((Integer) b).intValue();
                QuickStudioUiKt.QuickSegmentedControl(selectedIndex, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags, (Composer) a, modifier, items, onSelect);
                return U;
            }
        }
    }
}
