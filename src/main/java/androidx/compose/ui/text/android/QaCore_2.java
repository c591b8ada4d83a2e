/*
 * Adapts a SegmentPredicate to Layout.TextInclusionStrategy, so each segment-bounds and area query
 * is answered by a static helper that receives the stored predicate.
 */
package androidx.compose.ui.text.android;

import function.SegmentPredicate;

import android.graphics.RectF;
import android.text.Layout;

public final class QaCore_2 implements Layout.TextInclusionStrategy {

    public final SegmentPredicate q_fx_10;

    public QaCore_2(SegmentPredicate layout) {
        this.q_fx_10 = layout;
    }

    @Override
    public final boolean isSegmentInside(final RectF segmentBounds, final RectF area) {
        return AndroidLayoutApi34.q_fx_10(q_fx_10, segmentBounds, area);
    }
}
