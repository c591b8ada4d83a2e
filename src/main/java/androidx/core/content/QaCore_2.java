/*
 * Consumer that hands each accepted String to one of two IntentSanitizer static helpers, chosen by
 * the int passed at construction; input that is not a String fails the cast.
 */
package androidx.core.content;

import androidx.core.util.Consumer;

public final class QaCore_2 implements Consumer {
    public final int q_fx_27;

    public QaCore_2(int i) {
        this.q_fx_27 = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.q_fx_27) {
            case 0:
                IntentSanitizer.q_fx_11((String) obj);
                return;
            default:
                IntentSanitizer.q_fx_10((String) obj);
                return;
        }
    }
}
