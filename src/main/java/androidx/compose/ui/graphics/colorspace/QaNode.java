/*
 * Turns a stored double parameter into a DoubleFunction of one variable: id 0 evaluates
 * Rgb.q_fx_11(param, v) and any other id evaluates Rgb.q_fx_17(param, v), with both fields fixed
 * at construction.
 */
package androidx.compose.ui.graphics.colorspace;

public final class QaNode implements DoubleFunction {
    public final int q_fx_27;
    public final double q_fx_28;

    public QaNode(double d, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = d;
    }

    @Override
    public final double invoke(double v) {
        int id = this.q_fx_27;
        double param = this.q_fx_28;
        switch (id) {
            case 0:
                return Rgb.q_fx_11(param, v);
            default:
                return Rgb.q_fx_17(param, v);
        }
    }
}
