/*
 * Each of tags 0 to 10 forwards the tested object to a different IntentSanitizer.Builder check.
 * The object is first cast to String, Uri, ComponentName or ClipData as that check needs, and any
 * other tag uses Predicate.q_fx_10 instead.
 */
package androidx.core.content;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.util.Predicate;

public final class QaWave_2 implements Predicate {
    public final int q_fx_10;

    public QaWave_2(int i) {
        this.q_fx_10 = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.q_fx_10) {
            case 0:
                // Tags 0 and 1 pass the object uncast, so input of any type reaches those checks
                // without a ClassCastException here.
                return IntentSanitizer.Builder.q_fx_15(obj);
            case 1:
                return IntentSanitizer.Builder.q_fx_21(obj);
            case 2:
                return IntentSanitizer.Builder.q_fx_14((String) obj);
            case 3:
                return IntentSanitizer.Builder.q_fx_18((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.q_fx_10((String) obj);
            case 5:
                return IntentSanitizer.Builder.q_fx_19((String) obj);
            case 6:
                return IntentSanitizer.Builder.q_fx_17((String) obj);
            case 7:
                return IntentSanitizer.Builder.q_fx_24((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.q_fx_11((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q_fx_26((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.q_fx_13((ComponentName) obj);
            default:
                return Predicate.q_fx_10(obj);
        }
    }
}
