/*
 * Binds an Rgb instance into a DoubleFunction: id 0 evaluates Rgb.q_fx_12(rgb, v) and any other id
 * evaluates Rgb.q_fx_14(rgb, v), with both fields fixed at construction.
 */
package androidx.compose.ui.graphics.colorspace;

public final class QaWave_2 implements DoubleFunction {
    public final int q_fx_27;
    public final Rgb q_fx_28;

    public QaWave_2(Rgb rgb, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = rgb;
    }

    @Override
    public final double invoke(double v) {
        int id = this.q_fx_27;
        Rgb rgb = this.q_fx_28;
        switch (id) {
            case 0:
                return Rgb.q_fx_12(rgb, v);
            default:
                return Rgb.q_fx_14(rgb, v);
        }
    }
}
