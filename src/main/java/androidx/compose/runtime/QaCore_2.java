/*
 * Orders Invalidation objects by passing each pair to ComposerKt.q_fx_10; arguments of any other
 * type throw ClassCastException.
 */
package androidx.compose.runtime;

import java.util.Comparator;

public final class QaCore_2 implements Comparator{
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComposerKt.q_fx_10((Invalidation)obj, (Invalidation)obj2);
    }
}
