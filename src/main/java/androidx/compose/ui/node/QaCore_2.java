/*
 * Orders two objects by one of many unrelated rules, chosen by the kind integer passed to the
 * constructor, so one Comparator class can sort layout nodes, cache spans, network addresses,
 * strings, media formats and ranked or scored records. Each call casts both arguments to the type
 * its kind expects, so objects of any other type throw ClassCastException.
 */
package androidx.compose.ui.node;

import ranking.RankedNode;

import tone.OrderedGain;

import track.ToneTable;

import wave.KeyedTrack;

import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.heytap.common.url.a;
import com.heytap.ipswitcher.address.b;
import com.heytap.ipswitcher.address.d;
import com.huawei.hms.network.embedded.d9;
import com.oplus.tbl.exoplayer2.Format;

import java.net.InetAddress;
import java.util.Comparator;

import kotlin.Pair;

public final class QaCore_2 implements Comparator {
    /**
     * Picks the ordering rule and never changes, so an instance must only sort collections of the
     * element type that kind casts to.
     */
    public final int q_fx_27;

    public QaCore_2(final int kind) {
        this.q_fx_27 = kind;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        int switchResult = 0;
        switch (this.q_fx_27) {
            case 0:
                // Kinds 0 to 7 pass both arguments to a static helper and return its result
                // unchanged.
                return LayoutNode.q_fx_10((LayoutNode) first, (LayoutNode) second);
            case 1:
                return LayoutIntrinsics_androidKt.q_fx_10((Pair) first, (Pair) second);
            case 2:
                return LeastRecentlyUsedCacheEvictor.q_fx_10((CacheSpan) first, (CacheSpan) second);
            case 3:
                return SlowMotionData.Segment.q_fx_10((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
            case 4:
                return a.q_fx_10((android.util.Pair) first, (android.util.Pair) second);
            case 5:
                return b.q_fx_10((InetAddress) first, (InetAddress) second);
            case 6:
                return d.q_fx_10((InetAddress) first, (InetAddress) second);
            case 7:
                return d9.a((String) first, (String) second);
            case 8:
                return ((String) first).compareTo((String) second);
            case 10:
                // Kinds 10 to 12 sort ascending by an int or long key; Integer.compare and
                // Long.compare give the sign without the overflow that subtracting large keys can
                // cause.
                return Integer.compare(((RankedNode) first).rank, ((RankedNode) second).rank);
            case 11:
                return Integer.compare(((wave.NodeRef) first).node.order, ((wave.NodeRef) second).node.order);
            case 12:
                return Long.compare(((KeyedTrack) first).sortKey, ((KeyedTrack) second).sortKey);
            case 13:
                switchResult = 0;
                Integer a = (Integer) first, b = (Integer) second;
                int[] n = ToneTable.entries;
                // -1 sorts before every other value
                if (a == -1) {
                    // Two -1 values compare equal, and any other pair is ordered ascending by
                    // subtraction; for example (3, -1) gives 1 and (2, 5) gives -3.
                    switchResult = (b == -1) ? 0 : -1;
                } else {
                    switchResult = (b == -1) ? 1 : a - b;
                }
                return switchResult;
            case 14:
                switchResult = 0;
                Integer n_a = (Integer) first, n_b = (Integer) second;
                int[] k = ToneTable.entries;
                return switchResult;
            case 15:
                // Descending order.
                Format a1 = (Format) first, b1 = (Format) second;
                // Subtracting the first value from the second reverses the order: values 100 and
                // 200 give 100, so the first argument sorts after the second.
                return b1.q_fx_34 - a1.q_fx_34;
            case 16:
                final OrderedGain x = (OrderedGain) first, y = (OrderedGain) second;
                long diff = x.primaryKey - y.primaryKey;
                // Equal primary keys go to the object's own tie-break; otherwise the sign comes
                // from comparing the keys directly rather than from diff, whose sign flips if the
                // subtraction overflows.
                return (diff == 0) ? x.compareTieBreak(y) : (x.primaryKey < y.primaryKey ? -1 : 1);
            case 17:
                gain.ScoredTone q1 = (gain.ScoredTone) first;
                gain.ScoredTone q2 = (gain.ScoredTone) second;
                return q1.rank - q2.rank;
            default:
                gain.ScoredTone q1f = (gain.ScoredTone) first;
                gain.ScoredTone q2f = (gain.ScoredTone) second;
                // Any kind not matched above orders ScoredTone values ascending by score, and
                // Float.compare places NaN and signed zeros in a consistent order.
                return Float.compare(q1f.score, q2f.score);
        }
    }
}
