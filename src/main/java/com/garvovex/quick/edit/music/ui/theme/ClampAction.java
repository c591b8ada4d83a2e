/*
 * Turns a possibly null pending Long held in Compose state into a bounded value and hands it to
 * two listeners, one taking a Long and one an Integer.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** Commits the pending value (or the fallback) clamped to [0, limit], clears the pending state and reports it. */
public final class ClampAction implements ComposeCallbacks.Action {
    public final MutableState valueState;
    public final long fallback;
    public final long limit;
    public final MutableState flagState;
    public final ComposeCallbacks.ValueCallback longSink;
    public final ComposeCallbacks.ValueCallback intSink;
    public ClampAction(MutableState valueState, long fallback, long limit, MutableState flagState, ComposeCallbacks.ValueCallback longSink, ComposeCallbacks.ValueCallback intSink) {
        this.valueState = valueState;
        this.fallback = fallback;
        this.limit = limit;
        this.flagState = flagState;
        this.longSink = longSink;
        this.intSink = intSink;
    }
    @Override
    public final Object invoke() {
        long limit = this.limit;
        MutableState valueState = this.valueState;
        Long currentValue = (Long) valueState.getValue();
        // A null pending value means fallback is used. For example, fallback 7000 with limit 5000
        // clamps to 5000, and a pending -20 clamps to 0.
        long candidate = currentValue != null ? currentValue.longValue() : fallback;
        long clamped = Numbers.MathUtils.clamp(candidate, 0L, limit);
        // The pending value and the flag are reset before either sink runs, so a sink that reads
        // these states sees them already cleared.
        valueState.setValue(null);
        flagState.setValue(Boolean.FALSE);
        longSink.invoke((Object) clamped);
        // This is a plain narrowing cast, so the int matches the long only while the clamped value
        // fits in 32 bits.
        intSink.invoke((Object) (int) clamped);
        return Unit.INSTANCE;
    }
}
