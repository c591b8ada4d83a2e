/*
 * Wraps a UnaryFunction as a DoubleUnaryOperator, the form platform ColorSpace.Rgb takes for
 * transfer functions, computing each value through ColorSpaceVerificationHelper.q_fx_12 for mode 0
 * or q_fx_10 otherwise.
 */
package androidx.compose.ui.graphics;

import function.UnaryFunction;

import java.util.function.DoubleUnaryOperator;

public final class QaTrack implements DoubleUnaryOperator {
    public final UnaryFunction q_fx_11;
    public final int q_fx_10;

    public QaTrack(UnaryFunction unaryFunction, int i) {
        this.q_fx_10 = i;
        this.q_fx_11 = unaryFunction;
    }

    @Override
    public final double applyAsDouble(double d) {
        switch (this.q_fx_10) {
            case 0:
                return ColorSpaceVerificationHelper.q_fx_12(this.q_fx_11, d);
            default:
                return ColorSpaceVerificationHelper.q_fx_10(this.q_fx_11, d);
        }
    }
}
