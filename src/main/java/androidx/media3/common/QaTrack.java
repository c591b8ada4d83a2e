/*
 * Supplies a result from a SimpleBasePlayer.State and a boolean, with the constructor's int tag
 * selecting one of four static SimpleBasePlayer helpers in get(); both inputs are fixed at
 * construction.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class QaTrack implements Supplier {
    public final boolean q_fx_29;

    public final SimpleBasePlayer.State q_fx_28;

    public final int q_fx_27;

    public QaTrack(SimpleBasePlayer.State state_, boolean z, int i) {
        super();
        this.q_fx_27 = i;
        this.q_fx_28 = state_;
        this.q_fx_29 = z;
    }

    @Override
    public final Object get() {
        switch(this.q_fx_27) {
            case 0: {
                return SimpleBasePlayer.q_fx_b(this.q_fx_28, this.q_fx_29);
            }
            case 1: {
                return SimpleBasePlayer.q_fx_30(this.q_fx_28, this.q_fx_29);
            }
            case 2: {
                return SimpleBasePlayer.q_fx_n(this.q_fx_28, this.q_fx_29);
            }
            // Every tag other than 0, 1 and 2 reaches this branch.
            default: {
                return SimpleBasePlayer.q_fx_10(this.q_fx_28, this.q_fx_29);
            }
        }
    }
}
