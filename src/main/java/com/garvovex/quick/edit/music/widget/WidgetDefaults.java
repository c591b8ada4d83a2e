/*
 * Singleton holding shared defaults: a stroke width of 4 and a spring spec for progress animation,
 * built once in the static initializer.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

public final class WidgetDefaults {
    @NotNull
    public static final WidgetDefaults INSTANCE = new WidgetDefaults();
    public static final float strokeWidth = 4f;
    @NotNull
    public static final SpringSpec progressAnimationSpec;

    public final float getStrokeWidth_D9Ej5fM() {
        return strokeWidth;
    }

    @NotNull
    public final SpringSpec<Float> getProgressAnimationSpec() {
        return progressAnimationSpec;
    }

    static {
        // In SpringSpec's constructor order, these arguments are a damping ratio of 1, a stiffness
        // of 50 and a visibility threshold of 0.001.
        progressAnimationSpec = new SpringSpec(1.0F, 50.0F, Float.valueOf(0.001F));
    }
}
