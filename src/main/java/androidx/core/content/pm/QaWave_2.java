/*
 * Static helpers that each return one float component of a Color by its fixed index, as
 * Color.getComponent reports it for that color's own model.
 */
package androidx.core.content.pm;

import android.graphics.Color;

public abstract class QaWave_2 {
    // Alpha component
    public static float q_fx_11(Color color) {
        return color.getComponent(3);
    }

    // Red component
    public static float q_fx_33(Color color) {
        return color.getComponent(0);
    }

    // Blue component
    public static float q_fx_36(Color color) {
        return color.getComponent(2);
    }

    // Green component
    public static float q_fx_38(Color color) {
        return color.getComponent(1);
    }
}
