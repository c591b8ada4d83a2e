/*
 * Wraps TrackContent.INSTANCE once, at class load, in an untracked ComposableLambda under a fixed
 * key, and its getter hands every caller that same object.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class TrackLambdas {
    public static final TrackLambdas instance = new TrackLambdas();

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(273176680, false, TrackContent.INSTANCE);

    @NotNull
    public final ComposableLambda getLambda_1$app_oppoRelease() {
        return lambda1;
    }
}
