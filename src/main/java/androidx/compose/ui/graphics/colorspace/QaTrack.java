/*
 * Binds one TransferParameters set to a DoubleFunction, so the parameters need not be passed at
 * each call. The id, fixed at construction, picks the Rgb helper: 0, 1 and 2 select q_fx_22,
 * q_fx_10 and q_fx_13, and any other id selects q_fx_20.
 */
package androidx.compose.ui.graphics.colorspace;

public final class QaTrack implements DoubleFunction {
    public final int q_fx_27;
    public final TransferParameters q_fx_28;

    public QaTrack(TransferParameters transferParameters, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = transferParameters;
    }

    @Override
    public final double invoke(double v) {
        int id = this.q_fx_27;
        TransferParameters parameters = this.q_fx_28;
        switch (id) {
            case 0:
                return Rgb.q_fx_22(parameters, v);
            case 1:
                return Rgb.q_fx_10(parameters, v);
            case 2:
                return Rgb.q_fx_13(parameters, v);
            default:
                return Rgb.q_fx_20(parameters, v);
        }
    }
}
