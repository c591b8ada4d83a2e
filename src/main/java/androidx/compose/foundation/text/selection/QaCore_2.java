/*
 * Implements SelectionAdjustment by routing adjust to one of five static helpers on
 * SelectionAdjustment.Companion, chosen by the integer fixed at construction.
 */
package androidx.compose.foundation.text.selection;

public final class QaCore_2 implements SelectionAdjustment {
    public final int q_fx_10;

    public QaCore_2(int i) {
        this.q_fx_10 = i;
    }

    @Override // androidx.compose.foundation.text.selection.SelectionAdjustment
    public final Selection adjust(SelectionLayout selectionLayout) {
        switch (this.q_fx_10) {
            case 0:
                return SelectionAdjustment.Companion.q_fx_12(selectionLayout);
            case 1:
                return SelectionAdjustment.Companion.q_fx_10(selectionLayout);
            case 2:
                return SelectionAdjustment.Companion.q_fx_14(selectionLayout);
            case 3:
                return SelectionAdjustment.Companion.q_fx_11(selectionLayout);
            // Any mode other than 0 to 3, negatives included, falls through to q_fx_13.
            default:
                return SelectionAdjustment.Companion.q_fx_13(selectionLayout);
        }
    }
}
