/*
 * Binds a consumer to a fixed int so it can be used where a no-argument callback is expected.
 * Invoking it passes the stored value, boxed as an Integer, to the consumer.
 */
package com.garvovex.quick.edit.music.ui.theme;

import kotlin.Unit;

public final class IntValueAction implements Callbacks.Thunk {
    // Selects which call site this shared lambda class serves.
    public final int variant;
    public final Callbacks.Consumer action;
    public final int value;

    public IntValueAction(int i, int tab, Callbacks.Consumer to) {
        this.variant = tab;
        this.action = to;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Callbacks.Consumer action = this.action;
        int i2 = this.value;
        // Every branch makes the same call, so the result does not depend on which variant was
        // stored.
        switch (i) {
            case 0:
                action.invoke(i2);
                return Unit.INSTANCE;
            case 1:
                action.invoke(i2);
                return Unit.INSTANCE;
            default:
                action.invoke(i2);
                return Unit.INSTANCE;
        }
    }
}
