/*
 * Supplies a result from a SimpleBasePlayer.State and an int argument, with a separate selector
 * tag choosing one of three static SimpleBasePlayer helpers.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class QaTune_2 implements Supplier {
    public final SimpleBasePlayer.State q_fx_28;

    public final int q_fx_27;

    public final int q_fx_29;

    /**
     * Parameter order matters: i is the value passed to the helper, while the last parameter i1 is
     * the selector.
     */
    public QaTune_2(SimpleBasePlayer.State state_, int i, int i1) {
        super();
        this.q_fx_27 = i1;
        this.q_fx_28 = state_;
        this.q_fx_29 = i;
    }

    @Override
    public final Object get() {
        switch(this.q_fx_27) {
            case 0: {
                return SimpleBasePlayer.q_fx_m(this.q_fx_28, this.q_fx_29);
            }
            case 1: {
                return SimpleBasePlayer.q_fx_25(this.q_fx_28, this.q_fx_29);
            }
            default: {
                return SimpleBasePlayer.q_fx_56(this.q_fx_28, this.q_fx_29);
            }
        }
    }
}
