/*
 * Button handler that computes the next value of a bounded long setting without writing it back to
 * the state itself. The new value goes to valueSink, and onComplete fires afterwards.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;

/** Moves the clamped state value down (mode 0) or up (other modes) by one step and reports it. */
public final class StepAction implements ComposeCallbacks.Action {
    public final int mode;
    public final MutableLongState state;
    public final long minValue;
    public final long maxValue;
    public final ComposeCallbacks.ValueCallback valueSink;
    public final long stepSize;
    public final ComposeCallbacks.Action onComplete;
    public StepAction(MutableLongState state, long minValue, long maxValue, ComposeCallbacks.ValueCallback valueSink, long stepSize, ComposeCallbacks.Action onComplete, int mode) {
        this.mode = mode;
        this.state = state;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.valueSink = valueSink;
        this.stepSize = stepSize;
        this.onComplete = onComplete;
    }
    @Override
    public final Object invoke() {
        Unit U = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                long min = minValue;
                long max = maxValue;
                // The state is clamped before stepping, so an out-of-range value is pulled into
                // range first. With min 0, max 1000 and step 250, a state of 5000 gives 750, and a
                // state of 100 gives -150, which is raised to 0.
                long value = Numbers.MathUtils.clamp(state.getLongValue(), min, max) - stepSize;
                if (value < min) {
                    value = min;
                }
                valueSink.invoke((Object) value);
                // onComplete runs only after valueSink has received the new value.
                onComplete.invoke();
                return U;
            }
            default: {
                long step1 = minValue;
                long step2 = maxValue;
                // This mirrors the down step with the same bounds: a state of 900 gives 1150,
                // which is capped at 1000.
                long value = Numbers.MathUtils.clamp(state.getLongValue(), step1, step2) + stepSize;
                if (value > step2) {
                    value = step2;
                }
                valueSink.invoke((Object) value);
                onComplete.invoke();
                return U;
            }
        }
    }
}
