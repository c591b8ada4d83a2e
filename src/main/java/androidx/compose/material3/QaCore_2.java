/*
 * Supplies a top app bar's scrolled offset by passing the stored TopAppBarScrollBehavior to the
 * single-row helper when the mode is 0, and to the two-rows helper for any other mode.
 */
package androidx.compose.material3;

public final class QaCore_2 implements ScrolledOffset {
    public final TopAppBarScrollBehavior q_fx_11;
    public final int q_fx_10;

    public QaCore_2(TopAppBarScrollBehavior topAppBarScrollBehavior, int i) {
        this.q_fx_10 = i;
        this.q_fx_11 = topAppBarScrollBehavior;
    }

    @Override // androidx.compose.material3.ScrolledOffset
    public final float offset() {
        switch (this.q_fx_10) {
            case 0:
                return AppBarKt$SingleRowTopAppBar$3.q_fx_10(this.q_fx_11);
            default:
                return AppBarKt$TwoRowsTopAppBar$6.q_fx_10(this.q_fx_11);
        }
    }
}
