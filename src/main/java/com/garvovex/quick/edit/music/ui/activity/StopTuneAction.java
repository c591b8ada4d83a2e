/*
 * Shared stateless action whose invoke calls launch on TuneRoute.instance and returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import route.TuneRoute;

public final class StopTuneAction implements Function0 {
    public static final StopTuneAction INSTANCE = new StopTuneAction();

    @Override
    public final Object invoke() {
        TuneRoute.instance.launch();
        return Unit.INSTANCE;
    }
}
