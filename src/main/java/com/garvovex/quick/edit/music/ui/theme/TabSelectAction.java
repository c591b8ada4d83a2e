/*
 * Wraps a string consumer as a no-argument callback that sends one fixed string key, chosen by the
 * stored variant. This lets one class serve several buttons.
 */
package com.garvovex.quick.edit.music.ui.theme;

import kotlin.Unit;

public final class TabSelectAction implements Callbacks.Thunk {
    // Selects which call site this shared lambda class serves.
    public final int variant;
    public final Callbacks.Consumer action;

    public TabSelectAction(Callbacks.Consumer action, int i) {
        this.variant = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Callbacks.Consumer action = this.action;
        // Variants 0 to 3 send MAIN, EXTRACT_MUSIC, CHANGE_MUSIC and NOISE_REDUCTION_MUSIC in that
        // order. Any other value, including a negative one, sends an empty string.
        switch (i) {
            case 0:
                action.invoke("MAIN");
                return Unit.INSTANCE;
            case 1:
                action.invoke("EXTRACT_MUSIC");
                return Unit.INSTANCE;
            case 2:
                action.invoke("CHANGE_MUSIC");
                return Unit.INSTANCE;
            case 3:
                action.invoke("NOISE_REDUCTION_MUSIC");
                return Unit.INSTANCE;
            default:
                action.invoke("");
                return Unit.INSTANCE;
        }
    }
}
