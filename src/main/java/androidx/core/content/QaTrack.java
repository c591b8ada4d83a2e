/*
 * Predicate built around one captured String, with the int tag picking how the input is tested.
 * Tags 1, 2, 4 and 5 check plain string equality. The other tags pass a Uri or ComponentName
 * input, together with the string, to IntentSanitizer.Builder helpers.
 */
package androidx.core.content;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.util.Predicate;

public final class QaTrack implements Predicate {
    public final int q_fx_10;
    public final String q_fx_11;

    public QaTrack(String str, int i) {
        this.q_fx_10 = i;
        this.q_fx_11 = str;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.q_fx_10) {
            case 0:
                return IntentSanitizer.Builder.q_fx_16((Uri) obj, this.q_fx_11);
            case 1:
                // equals is called on the stored string, so a null input returns false, but a null
                // stored string throws NullPointerException.
                return this.q_fx_11.equals((String) obj);
            case 2:
                return this.q_fx_11.equals((String) obj);
            case 3:
                return IntentSanitizer.Builder.q_fx_23((Uri) obj, this.q_fx_11);
            case 4:
                return this.q_fx_11.equals((String) obj);
            case 5:
                return this.q_fx_11.equals((String) obj);
            case 6:
                return IntentSanitizer.Builder.q_fx_22(this.q_fx_11, (ComponentName) obj);
            case 7:
                return IntentSanitizer.Builder.q_fx_20((Uri) obj, this.q_fx_11);
            default:
                return IntentSanitizer.Builder.q_fx_12((Uri) obj, this.q_fx_11);
        }
    }
}
