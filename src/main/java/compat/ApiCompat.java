/*
 * Static wrappers around newer Android text-layout, input-method and back-navigation APIs, so
 * callers reach them through plain static calls. Each method builds a platform builder or
 * BoringLayout, casts an object to a platform interface, or forwards its arguments unchanged.
 * Nothing is stored between calls.
 */
package compat;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.QaTrack;

/**
 * 对较新平台API的静态封装.
 * <p>
 */
public abstract class ApiCompat {

    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics measureBoring(CharSequence str, TextPaint paint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes true for fallback line spacing and null for metrics reuse. A new Metrics comes
        // back when the text fits on one line, and null when it does not.
        return BoringLayout.isBoring(str, paint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment alignment,
        float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object any) {
        // A bare cast: an object that does not implement OnBackInvokedCallback throws
        // ClassCastException here.
        return ((OnBackInvokedCallback) any);
    }

    public static void setLineBreakConfig(StaticLayout.Builder sTemplate, LineBreakConfig build) {
        sTemplate.setLineBreakConfig(build);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, QaTrack m) {
        // PRIORITY_OVERLAY ranks the callback above default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, m);
    }
}
