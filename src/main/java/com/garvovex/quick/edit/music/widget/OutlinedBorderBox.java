/*
 * Draws the outlined border of a text field as decoration content. invoke skips when the low two
 * flag bits equal 2 and the composer allows skipping. Otherwise it calls
 * TextFieldDefaults.BorderBox with the captured enabled, error, interaction source, colors and
 * shape values. Trace events wrap the call only while tracing is active.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Shape;

import com.garvovex.quick.edit.music.ui.theme.Dimens;

import kotlin.Unit;

public final class OutlinedBorderBox implements CallbackTypes.Callback2 {
    public final boolean $enabled;
    public final boolean $isError;
    public final MutableInteractionSource $interactionSource;
    public final TextFieldColors $colors;
    public final Shape $shape;

    public OutlinedBorderBox(boolean enabled, boolean isError, MutableInteractionSource interactionSource, TextFieldColors colors, Shape shape) {
        this.$enabled = enabled;
        this.$isError = isError;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(452526486, changed, -0x1, "com.garvovex.quick.edit.music.widget.OutlinedTextField.<anonymous>.<anonymous> (CustomView.kt:593)");
            }
            // Both border thicknesses come from Dimens.getDp_1(), so the border keeps the same
            // width whether or not the field is focused.
            TextFieldDefaults.INSTANCE.BorderBox_nbWgWpA(this.$enabled, this.$isError, this.$interactionSource, this.$colors, this.$shape, Dimens.getDp_1(), Dimens.getDp_1(), composer, 12582912, 0);
            // Each traceEventStart is matched by a traceEventEnd under the same check, which keeps
            // trace sections balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
