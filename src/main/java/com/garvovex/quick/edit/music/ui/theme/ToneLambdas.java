/*
 * Creates two untracked ComposableLambda singletons at class load, wrapping ToneContentTwo and
 * ToneContentOne under fixed integer keys, and returns the same objects from its getters on every
 * call.
 */
package com.garvovex.quick.edit.music.ui.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ToneLambdas {
    public static final ToneLambdas instance = new ToneLambdas();

    /**
     * lambda2 is declared, and so created, before lambda1; neither reads the other.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2126359090, false, ToneContentTwo.INSTANCE);

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(342972429, false, ToneContentOne.INSTANCE);

    @NotNull
    public final ComposableLambda getLambda_2$app_oppoRelease() {
        return lambda2;
    }

    @NotNull
    public final ComposableLambda getLambda_1$app_oppoRelease() {
        return lambda1;
    }
}
