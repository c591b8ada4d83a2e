/*
 * Static wrappers over the platform ColorSpace API: reading the range of the first component,
 * building TransferParameters, and constructing ColorSpace.Rgb either from those parameters or
 * from a pair of QaTrack transfer functions.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class QaWave_2 {
    public static float q_fx_11(ColorSpace colorSpace) {
        // Only component 0 is read; a color space can report a different range for each component.
        return colorSpace.getMinValue(0);
    }

    public static ColorSpace.Rgb.TransferParameters q_fx_14(double d, double d2, double d3, double d4, double d5, double d6, double d7) {
        return new android.graphics.ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
    }

    public static ColorSpace.Rgb q_fx_16(String str, float[] fArr, float[] fArr2, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new android.graphics.ColorSpace.Rgb(str, fArr, fArr2, transferParameters);
    }

    /**
     * function and function2 are the opto-electronic and electro-optical transfer functions, and f
     * and f2 are the minimum and maximum component values.
     */
    public static ColorSpace.Rgb q_fx_17(String str, float[] fArr, float[] fArr2, QaTrack function, QaTrack function2, float f, float f2) {
        return new android.graphics.ColorSpace.Rgb(str, fArr, fArr2, function, function2, f, f2);
    }

    public static void q_fx_21() {
    }

    public static float q_fx_25(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static void q_fx_27() {
    }
}
