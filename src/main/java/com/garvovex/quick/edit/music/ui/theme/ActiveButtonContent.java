/*
 * Holds the arguments of one ActiveButtonColor call so Compose can run that call again when its
 * scope restarts. invoke receives the Composer as its first argument and an Integer as its second,
 * and forwards every stored value in the order ActiveButtonColor expects.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ActiveButtonContent implements ComposeCallbacks.ComposableContent {
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final ComposeCallbacks.Action onClick;
    public final ComposeCallbacks.Action onLongClick;
    public final Modifier modifier;
    /**
     * changed is the caller's change mask and is adjusted on each restart. flags is handed on
     * untouched as the last argument.
     */
    public final int changed;
    public final int flags;
    public ActiveButtonContent(String primaryText, String secondaryText, String tertiaryText, ComposeCallbacks.Action onClick, ComposeCallbacks.Action onLongClick, Modifier modifier, int changed, int flags) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object a, Object b) {
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        String tertiaryText = this.tertiaryText;
        ComposeCallbacks.Action onClick = this.onClick;
        ComposeCallbacks.Action onLongClick = this.onLongClick;
        Modifier modifier = this.modifier;
        int flags = this.flags;
        ((Integer) b).intValue();
        // The Integer argument above is unboxed only as a type check. changed gets bit 0 set and
        // is normalized by updateChangedFlags, while flags goes through as stored.
        QuickStudioUiKt.ActiveButtonColor(primaryText, secondaryText, tertiaryText, onClick, onLongClick, modifier, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
        return Unit.INSTANCE;
    }
}
