/*
 * Implements ObserverHandle so that dispose passes the stored function to a Snapshot.Companion
 * method picked by mode: q_fx_10 with a BinaryFunction for mode 0, and q_fx_11 with a
 * UnaryFunction otherwise.
 */
package androidx.compose.runtime.snapshots;

import function.UnaryFunction;
import function.BinaryFunction;

public final class QaCore_2 implements ObserverHandle {
    public final kotlin.QaCore_2 q_fx_11;
    /**
     * The mode must agree with the stored object's type, because dispose casts q_fx_11 to
     * BinaryFunction or UnaryFunction on that basis.
     */
    public final int q_fx_10;

    public QaCore_2(kotlin.QaCore_2 qaCore_2, int i) {
        this.q_fx_10 = i;
        this.q_fx_11 = qaCore_2;
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public final void dispose() {
        Snapshot.Companion companion;
        switch (this.q_fx_10) {
            case 0:
                companion = (Snapshot.Companion) null;
                companion.q_fx_10((BinaryFunction) this.q_fx_11);
                break;
            default:
                companion = (Snapshot.Companion) null;
                companion.q_fx_11((UnaryFunction) this.q_fx_11);
                break;
        }
    }
}
