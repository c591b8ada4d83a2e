/*
 * Static wrappers over platform builders and drawing calls: ShortcutInfo persons, long-lived flag
 * and locus ID, WindowInsets construction and its inset categories, drawing a color with a blend
 * mode, and moving a text cursor. Each forwards its arguments to the one platform method it calls.
 */
package androidx.compose.ui.scrollcapture;

import android.app.Person;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public abstract class QaCore_2 {
    public static void q_fx_20(ShortcutInfo.Builder builder,
                               Person[] persons) {
        builder.setPersons(persons);
    }

    public static void q_fx_39(WindowInsets.Builder builder, Insets systemGestureInsets) {
        builder.setSystemGestureInsets(systemGestureInsets);
    }

    public static void q_fx_31(WindowInsets.Builder builder,
                               DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }

    public static void q_fx_24(Canvas canvas, BlendMode blendMode) {
        // Color 0 is fully transparent in ARGB, so the blend mode alone decides how the existing
        // pixels change.
        canvas.drawColor(0, blendMode);
    }

    public static WindowInsets.Builder q_fx_13() {
        return new WindowInsets.Builder();
    }

    public static void q_fx_37(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static int q_fx_10(TextPaint paint, CharSequence text, int contextEnd,
                              int offset) {
        // The context runs from index 0 to contextEnd and is read left to right; option 0 is
        // Paint.CURSOR_AFTER, so the result is the next valid cursor position after offset.
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
    }

    public static WindowInsets.Builder q_fx_14(WindowInsets insets) {
        // Starts from a copy of the given insets, so only the categories set afterwards differ
        // from them.
        return new WindowInsets.Builder(insets);
    }

    public static void q_fx_19(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    public static void q_fx_35(WindowInsets.Builder builder, Insets systemWindowInsets) {
        builder.setSystemWindowInsets(systemWindowInsets);
    }

    public static void q_fx_18(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static int q_fx_33(TextPaint paint, CharSequence text,
                              int contextEnd, int offset) {
        // Same context as the other cursor helper, but option 2 is Paint.CURSOR_BEFORE, so the
        // result is the valid position before offset.
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 2);
    }

    public static void q_fx_38(WindowInsets.Builder builder,
                               Insets mandatoryGestureInsets) {
        builder.setMandatorySystemGestureInsets(mandatoryGestureInsets);
    }

    public static void q_fx_30(WindowInsets.Builder builder, Insets tappableInsets) {
        builder.setTappableElementInsets(tappableInsets);
    }
}
