/*
 * Captures the arguments of a quickActionDock call and replays it when Compose restarts the scope.
 * invoke casts its first argument to the Composer, unboxes and ignores the second, and forwards
 * the title, subtitle, text, color and callback unchanged.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class StringCoreComposable implements Callbacks.ComposeBlock {
    public final long color;
    public final Callbacks.Thunk callback;
    public final int changedFlags;
    public final int changedFlags2;
    public final String subtitle;
    public final String text;
    public final String title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.text;
        long color = this.color;
        Callbacks.Thunk callback = this.callback;
        // Only the first changed-bits word gets bit 0 forced and passes through
        // updateChangedFlags; the second is forwarded exactly as stored.
        QuickStudioUiKt.quickActionDock(str, str2, str3, color, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }

    public StringCoreComposable(String title, String subtitle, String text, long colorA, Callbacks.Thunk onClick, int changedFlags1, int changedFlags2) {
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.color = colorA;
        this.callback = onClick;
        this.changedFlags = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }
}
