/*
 * Callback that calls RingtoneViewKt.RingtoneView again with a Pair, a MutableState and two
 * one-argument callbacks kept from construction. invoke casts its first argument to Composer and
 * unboxes but discards the second. It then passes changedBits, with its lowest bit set, through
 * updateChangedFlags.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Pair;
import kotlin.Unit;

public final class PairContentComposable implements CallbackTypes.TwoArgCallback {
    public final Pair pair;
    public final MutableState state;
    public final CallbackTypes.OneArgCallback firstCallback;
    public final CallbackTypes.OneArgCallback secondCallback;
    public final int changedBits;

    public PairContentComposable(Pair pair, MutableState mutableState, CallbackTypes.OneArgCallback oneArgCallback, CallbackTypes.OneArgCallback oneArgCallback2, int i) {
        this.pair = pair;
        this.state = mutableState;
        this.firstCallback = oneArgCallback;
        this.secondCallback = oneArgCallback2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Pair pair = this.pair;
        MutableState mutableState = this.state;
        CallbackTypes.OneArgCallback oneArgCallback = this.firstCallback;
        CallbackTypes.OneArgCallback oneArgCallback2 = this.secondCallback;
        ((Integer) o1).intValue();
        // The state reference itself is passed on, so the view reads whatever value the caller's
        // MutableState holds at that moment.
        RingtoneViewKt.RingtoneView(pair, mutableState, oneArgCallback, oneArgCallback2, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
