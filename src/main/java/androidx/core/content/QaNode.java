/*
 * Predicate with two modes chosen at construction: tag 0 tests whether the input equals a stored
 * ComponentName, and any other tag asks UriMatcherCompat whether a stored UriMatcher accepts the
 * input Uri.
 */
package androidx.core.content;

import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.util.Predicate;

public final class QaNode implements Predicate {
    public final int q_fx_10;
    public final Object q_fx_11;

    public QaNode(Object obj, int i) {
        this.q_fx_10 = i;
        this.q_fx_11 = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.q_fx_10) {
            case 0:
                return ((ComponentName) this.q_fx_11).equals((ComponentName) obj);
            default:
                return UriMatcherCompat.q_fx_10((UriMatcher) this.q_fx_11, (Uri) obj);
        }
    }
}
