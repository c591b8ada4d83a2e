/*
 * Adapts the colorspace DoubleFunction interface to a platform ColorSpace, sending each value to
 * ColorSpaceVerificationHelper: q_fx_11 when the mode is 0 and q_fx_13 for any other mode.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class QaNode implements DoubleFunction {
    public final ColorSpace q_fx_28;
    public final int q_fx_27;

    public QaNode(int i, ColorSpace colorSpace) {
        this.q_fx_27 = i;
        this.q_fx_28 = colorSpace;
    }

    @Override
    public final double invoke(double d) {
        switch (this.q_fx_27) {
            case 0:
                return ColorSpaceVerificationHelper.q_fx_11(this.q_fx_28, d);
            default:
                return ColorSpaceVerificationHelper.q_fx_13(this.q_fx_28, d);
        }
    }
}
