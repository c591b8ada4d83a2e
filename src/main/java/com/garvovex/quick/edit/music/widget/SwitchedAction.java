/*
 * Wraps another zero-argument callback and runs it once per invoke. invoke switches on
 * $currentState and calls runAction from every branch, including the default. runAction switches
 * again and calls token.invoke() from every branch. So for any state value, whether 0 to 6 or
 * otherwise, the net effect is exactly one call to the wrapped callback, whose result is dropped,
 * followed by a Unit return.
 */
package com.garvovex.quick.edit.music.widget;

import kotlin.Unit;

public final class SwitchedAction implements CallbackTypes.Callback0 {
    public final int $currentState;
    public final CallbackTypes.Callback0 token;

    /**
     * Note the argument order: the wrapped callback comes first and the state number second, the
     * reverse of the field order.
     */
    public SwitchedAction(CallbackTypes.Callback0 token, int currentState) {
        this.$currentState = currentState;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        switch (this.$currentState) {
            case 0:
                runAction();
                return Unit.INSTANCE;
            case 1:
                runAction();
                return Unit.INSTANCE;
            case 2:
                runAction();
                return Unit.INSTANCE;
            case 3:
                runAction();
                return Unit.INSTANCE;
            case 4:
                runAction();
                return Unit.INSTANCE;
            case 5:
                runAction();
                return Unit.INSTANCE;
            case 6:
                runAction();
                return Unit.INSTANCE;
            default:
                runAction();
                return Unit.INSTANCE;
        }
    }

    /**
     * This method is public, so callers can run the wrapped callback directly without going
     * through invoke. The result of token.invoke() is discarded.
     */
    public final void runAction() {
        int type = this.$currentState;
        CallbackTypes.Callback0 action = this.token;
        switch (type) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                action.invoke();
                break;
            case 3:
                action.invoke();
                break;
            case 4:
                action.invoke();
                break;
            case 5:
                action.invoke();
                break;
            case 6:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
