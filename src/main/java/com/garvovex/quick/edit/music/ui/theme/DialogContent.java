/*
 * Stores one set of arguments and, on each restart, dispatches on variant to one of two
 * composables. It reinterprets payload and extra with casts to fit the chosen target. Both
 * branches pass label, tag, the Composer, the adjusted change mask and style in the same relative
 * order.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garvovex.quick.edit.music.widget.PermissionDialogs;

import kotlin.Unit;

/** Recomposition lambda shared by the search bar (variant 0) and the permission dialog (other variants). */
public final class DialogContent implements ComposeCallbacks.ComposableContent {
    public final int variant;
    public final String label;
    public final String tag;
    /**
     * payload and extra are loosely typed. The caller must supply a ValueCallback and a Modifier
     * for variant 0 and two Actions for any other variant, or the casts in invoke throw
     * ClassCastException.
     */
    public final kotlin.QaCore_2 payload;
    public final Object extra;
    public final int flags;
    /**
     * style is passed through as the last argument untouched. Only flags is treated as a change
     * mask.
     */
    public final int style;
    public DialogContent(String label, String tag, kotlin.QaCore_2 payload, Object extra, int flags, int style, int variant) {
        this.variant = variant;
        this.label = label;
        this.tag = tag;
        this.payload = payload;
        this.extra = extra;
        this.flags = flags;
        this.style = style;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        Unit U = Unit.INSTANCE;
        int variant = this.variant;
        int flags = this.flags;
        Object extra = this.extra;
        kotlin.QaCore_2 payload = this.payload;
        switch (variant) {
            case 0: {
                ((Integer) b).intValue();
                // flags gets bit 0 set and is normalized by updateChangedFlags before the call,
                // the same way as in the other branch.
                QuickStudioUiKt.searchBar(label, tag, (ComposeCallbacks.ValueCallback) payload, (Modifier) extra, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(flags | 1), style);
                return U;
            }
            default: {
                ((Integer) b).intValue();
                PermissionDialogs.AgainPermissionDialog(label, tag, (ComposeCallbacks.Action) payload, (ComposeCallbacks.Action) extra, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(flags | 1), style);
                return U;
            }
        }
    }
}
