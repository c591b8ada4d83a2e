/*
 * Wraps a Callback as a Runnable so it can be run later. The int given at construction picks which
 * of two static helpers receives the callback when run is invoked.
 */
package androidx.compose.ui.viewinterop;

import function.Callback;

public final class QaCore_2 implements Runnable {
    public final int q_fx_27;
    public final Callback q_fx_28;

    public QaCore_2(Callback callback, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = callback;
    }

    @Override
    public final void run() {
        // q_fx_27 selects which deferred call this runnable performs
        switch (this.q_fx_27) {
            case 0:
                AndroidViewHolder$Companion$OnCommitAffectingUpdate$1.q_fx_10(this.q_fx_28);
                return;
            // Any tag other than 0, negative values included, takes this branch.
            default:
                AndroidViewHolder.q_fx_10(this.q_fx_28);
                return;
        }
    }
}
