/*
 * A shared callback that does nothing when invoked and returns Unit. Use INSTANCE rather than
 * creating new objects.
 */
package com.garvovex.quick.edit.music.widget;

import kotlin.Unit;

public final class NoOpAction implements CallbackTypes.Callback0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
