/*
 * Replays a DialogViewLoading call as a two-argument callback. invoke takes the composer and
 * ignores its own flags argument. It passes the captured flags with bit 0 set, normalized by
 * updateChangedFlags.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class DelegateComposable implements CallbackTypes.Callback2 {
    public final int $$changed;

    public DelegateComposable(int changed) {
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        DialogViews.DialogViewLoading(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
        return Unit.INSTANCE;
    }
}
