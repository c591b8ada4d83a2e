/*
 * Carries the full argument set of a QuickRangePanel call and replays it when Compose restarts the
 * scope. The arguments include a MutableLongState, four long values, two consumers and a thunk.
 * The constructor takes its values in the same order that invoke passes them on, so adding a
 * parameter means keeping both orders aligned.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ToneToolbarComposable implements Callbacks.ComposeBlock {
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final long colorD;
    public final int flags;
    public final String label;
    public final Callbacks.Thunk core;
    public final int changedFlags2;
    /**
     * The same state object is handed over on each replay, so QuickRangePanel sees the value that
     * state currently holds rather than one fixed at construction.
     */
    public final MutableLongState state;
    public final String subtitle;
    public final Callbacks.Consumer onClick;
    public final Callbacks.Consumer onValue;
    public final int changedFlags;
    public final String title;

    public ToneToolbarComposable(String str, String str2, MutableLongState mutableLongState, long j, long j2, String str3, long j3, Callbacks.Consumer onValue, Callbacks.Thunk thunk, long j4, Callbacks.Consumer onClick, int i, int i2, int i3) {
        this.title = str;
        this.subtitle = str2;
        this.state = mutableLongState;
        this.colorA = j;
        this.colorB = j2;
        this.label = str3;
        this.colorC = j3;
        this.onValue = onValue;
        this.core = thunk;
        this.colorD = j4;
        this.onClick = onClick;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = this.title;
        String str2 = this.subtitle;
        MutableLongState mutableLongState = this.state;
        long j = this.colorA;
        long j2 = this.colorB;
        String str3 = this.label;
        long j3 = this.colorC;
        Callbacks.Consumer onValue = this.onValue;
        Callbacks.Thunk thunk = this.core;
        long j4 = this.colorD;
        Callbacks.Consumer onclick = this.onClick;
        // Only the first word gets bit 0 set, which forces the rerun; the second still passes
        // through updateChangedFlags but is otherwise unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // flags is forwarded without conversion as the last argument, after both changed-bits
        // words.
        int i = this.flags;
        QuickStudioUiKt.QuickRangePanel(str, str2, mutableLongState, j, j2, str3, j3, onValue, thunk, j4, onclick, composer, updateChangedFlags, updateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
