/*
 * Zero-argument callback that clears a Compose MutableState by setting it to null and returning
 * Unit. The mode chosen at construction selects a switch branch, and every branch performs the
 * same reset.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ClearStateAction implements CallbackTypes.ZeroArgCallback {
    public final int mode;
    public final MutableState state;

    public ClearStateAction(MutableState mutableState, int mode) {
        this.mode = mode;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
