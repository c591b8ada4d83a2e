/*
 * Shared stateless action whose invoke calls launch on ToneRoute.INSTANCE and returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import route.ToneRoute;

public final class StopToneAction implements Function0 {
    public static final StopToneAction INSTANCE = new StopToneAction();

    @Override
    public final Object invoke() {
        ToneRoute.INSTANCE.launch();
        return Unit.INSTANCE;
    }
}
