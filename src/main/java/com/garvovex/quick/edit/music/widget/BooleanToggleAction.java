/*
 * Runs as a zero-argument callback. It sends the opposite of a captured boolean to a captured
 * consumer, then returns Kotlin's Unit, so a click handler can flip a value that was fixed when
 * the handler was built.
 */
package com.garvovex.quick.edit.music.widget;

import kotlin.Unit;

public final class BooleanToggleAction implements CallbackTypes.Producer {
    public final int caseIndex;
    public final CallbackTypes.Consumer callback;
    public final boolean flag;

    public BooleanToggleAction(int caseIndex, boolean flag, CallbackTypes.Consumer callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int caseIndex = this.caseIndex;
        CallbackTypes.Consumer callback = this.callback;
        boolean flag = this.flag;
        // Both branches call the consumer with the negated flag, so caseIndex does not change the
        // outcome. For example, flag true always sends false.
        switch (caseIndex) {
            case 0:
                callback.invoke(Boolean.valueOf(!flag));
                return unit;
            default:
                callback.invoke(Boolean.valueOf(!flag));
                return unit;
        }
    }
}
