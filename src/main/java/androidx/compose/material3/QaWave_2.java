/*
 * Reports the two-rows app bar offset from a static helper that takes no scroll behavior.
 */
package androidx.compose.material3;

public final class QaWave_2 implements ScrolledOffset{
    @Override // androidx.compose.material3.ScrolledOffset
    public final float offset() {
        return AppBarKt$TwoRowsTopAppBar$6.q_fx_11();
    }
}
