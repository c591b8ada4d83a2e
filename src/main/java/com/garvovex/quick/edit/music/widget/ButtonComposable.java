/*
 * Holds the inputs for one CustomViewKt.StateButton call so the button can be drawn again with
 * exactly those inputs. The constructor captures the callback, the two State objects, the layout
 * values and two Compose change masks. invoke is handed a Composer and an int through the generic
 * Action2 signature. It replays StateButton with the captured values and returns Unit. Every field
 * is final, so each replay reads the state objects and colours that existed when this instance was
 * created, not newer ones.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ButtonComposable implements CallbackTypes.Action2 {
    public final long $color;
    public final PaddingValues $contentPadding;
    public final long $containerColor;
    public final CallbackTypes.Consumer $beat;
    public final float $elevation;
    public final Modifier $modifier;
    public final float $minHeight;
    public final float $minWidth;
    public final State $valueState;
    public final State $enabledState;
    public final int $changed;
    public final int $changed1;

    public ButtonComposable(CallbackTypes.Consumer beat, State valueState, State enabledState, Modifier modifier, long color, float elevation, PaddingValues contentPadding, long containerColor, float minHeight, float minWidth, int changed, int changed1) {
        this.$beat = beat;
        this.$valueState = valueState;
        this.$enabledState = enabledState;
        this.$modifier = modifier;
        this.$color = color;
        this.$elevation = elevation;
        this.$contentPadding = contentPadding;
        this.$containerColor = containerColor;
        this.$minHeight = minHeight;
        this.$minWidth = minWidth;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        CallbackTypes.Consumer beat = this.$beat;
        State valueState = this.$valueState;
        State enabledState = this.$enabledState;
        Modifier modifier = this.$modifier;
        long color = this.$color;
        float elevation = this.$elevation;
        PaddingValues contentPadding = this.$contentPadding;
        long containerColor = this.$containerColor;
        float minHeight = this.$minHeight;
        float minWidth = this.$minWidth;
        int changed1 = this.$changed1;
        // Action2 passes the Composer as Object, so this cast throws ClassCastException if
        // anything else is supplied.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored $changed mask is OR'ed with 1 before updateChangedFlags, setting bit 0, the
        // Compose force flag, so the replay is not skipped. For example, 0b0110 becomes 0b0111.
        // $changed1 is passed through unadjusted.
        CustomViewKt.StateButton(beat, valueState, enabledState, modifier, color, elevation, contentPadding, containerColor, minHeight, minWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
