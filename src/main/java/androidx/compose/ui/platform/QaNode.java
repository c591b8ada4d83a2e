/*
 * Runnable that holds one target object and a kind, and when run casts the target to the type that
 * kind expects and passes it to one of three static helpers.
 */
package androidx.compose.ui.platform;

import function.ObserverCommand;

public final class QaNode implements Runnable {
    /**
     * Kinds 0 and 1 select their own branches; any other value runs the accessibility-delegate
     * branch.
     */
    public final int q_fx_27;
    public final Object q_fx_28;

    public QaNode(final Object target, final int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = target;
    }

    @Override
    public final void run() {
        switch (this.q_fx_27) {
            case 0:
                AndroidComposeView$snapshotObserver$1.q_fx_10((ObserverCommand) this.q_fx_28);
                break;
            case 1:
                AndroidComposeView.q_fx_11((AndroidComposeView) this.q_fx_28);
                break;
            default:
                AndroidComposeViewAccessibilityDelegateCompat.q_fx_11((AndroidComposeViewAccessibilityDelegateCompat) this.q_fx_28);
                break;
        }
    }
}
