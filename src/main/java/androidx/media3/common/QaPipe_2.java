/*
 * Defers a read from a SimpleBasePlayer.State behind Guava's Supplier, with the tag stored at
 * construction choosing which one-argument static SimpleBasePlayer helper get() calls. The State
 * reference is captured once, so each get() works on that same object.
 */
package androidx.media3.common;

import com.google.common.base.Supplier;

public final class QaPipe_2 implements Supplier {
    public final SimpleBasePlayer.State q_fx_28;

    public final int q_fx_27;

    public QaPipe_2(SimpleBasePlayer.State state_, int i) {
        super();
        this.q_fx_27 = i;
        this.q_fx_28 = state_;
    }

    @Override
    public final Object get() {
        switch(this.q_fx_27) {
            case 0: {
                return SimpleBasePlayer.q_fx_53(this.q_fx_28);
            }
            case 1: {
                return SimpleBasePlayer.q_fx_23(this.q_fx_28);
            }
            case 2: {
                return SimpleBasePlayer.q_fx_15(this.q_fx_28);
            }
            case 3: {
                return SimpleBasePlayer.q_fx_32(this.q_fx_28);
            }
            case 4: {
                return SimpleBasePlayer.q_fx_16(this.q_fx_28);
            }
            case 5: {
                return SimpleBasePlayer.q_fx_24(this.q_fx_28);
            }
            case 6: {
                return SimpleBasePlayer.q_fx_26(this.q_fx_28);
            }
            // Tags 7 and up, and negative tags, all reach SimpleBasePlayer.q_fx_i.
            default: {
                return SimpleBasePlayer.q_fx_i(this.q_fx_28);
            }
        }
    }
}
