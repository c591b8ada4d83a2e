/*
 * Adapts one position getter of a ForwardingPositionSupplier to SimpleBasePlayer.PositionSupplier,
 * so a single class can stand for five different readings chosen by the tag. Each get() forwards
 * to the wrapped supplier, so the reading is taken when get() runs, not when this object is built.
 */
package androidx.media3.common;

public final class QaWave_2 implements SimpleBasePlayer.PositionSupplier {
    public final int q_fx_27;

    public final ForwardingSimpleBasePlayer.ForwardingPositionSupplier q_fx_28;

    public QaWave_2(ForwardingSimpleBasePlayer.ForwardingPositionSupplier supplier, int i) {
        super();
        this.q_fx_27 = i;
        this.q_fx_28 = supplier;
    }

    @Override  // androidx.media3.common.SimpleBasePlayer$PositionSupplier
    public final long get() {
        switch(this.q_fx_27) {
            case 0: {
                return this.q_fx_28.getBufferedPositionMs();
            }
            case 1: {
                return this.q_fx_28.getCurrentPositionMs();
            }
            case 2: {
                return this.q_fx_28.getContentBufferedPositionMs();
            }
            case 3: {
                return this.q_fx_28.getContentPositionMs();
            }
            // Tags 4 and up, and negative ones, return the total buffered duration.
            default: {
                return this.q_fx_28.getTotalBufferedDurationMs();
            }
        }
    }
}
