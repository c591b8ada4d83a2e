/*
 * Holds the arguments of one QuickStepButton call so Compose can replay that call when its scope
 * restarts. invoke takes the Composer as its first argument and calls QuickStepButton again with
 * the stored title, flag, click callback and changed bits.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class FlagComposable implements Callbacks.ComposeBlock {
    public final Callbacks.Thunk callback;
    public final int changedFlags;
    public final boolean flag;
    public final String title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 marks the replay as forced, so QuickStepButton runs again instead of
        // skipping because its arguments are unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        QuickStudioUiKt.QuickStepButton(this.title, this.flag, this.callback, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    public FlagComposable(String title, boolean flag, Callbacks.Thunk onClick, int changedFlags) {
        this.title = title;
        this.flag = flag;
        this.callback = onClick;
        this.changedFlags = changedFlags;
    }
}
