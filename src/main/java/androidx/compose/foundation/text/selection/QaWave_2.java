/*
 * One Comparator class whose ordering depends on the mode integer, with q_fx_28 holding whatever
 * that mode needs: a BinaryFunction, a UnaryFunction over Pair arguments, a score source, or an
 * array of selector functions.
 */
package androidx.compose.foundation.text.selection;

import ReflectUtil.Comparisons;

import codec.ScoreProvider;
import codec.CodecPatterns;

import function.UnaryFunction;
import function.BinaryFunction;

import com.efs.sdk.memleaksdk.monitor.internal.d5;

import java.util.Comparator;
import java.util.regex.Pattern;

import kotlin.Pair;

public final class QaWave_2 implements Comparator {
    public final Object q_fx_28;
    public final int q_fx_27;

    public QaWave_2(Object obj, int i) {
        this.q_fx_27 = i;
        this.q_fx_28 = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // q_fx_28 is cast to a different type per mode, so the object passed to the constructor
        // must match the mode or compare throws ClassCastException.
        Object obj3 = this.q_fx_28;
        switch (this.q_fx_27) {
            case 0:
                return SelectionRegistrarImpl.q_fx_10((BinaryFunction)obj3, obj, obj2);
            case 1:
                return d5.a((UnaryFunction)obj3, (Pair)obj, (Pair)obj2);
            case 2:
                ScoreProvider score = (ScoreProvider) obj3;
                Pattern pattern = CodecPatterns.PATTERN;
                // obj2's score minus obj's ranks higher scores first; scores 5 and 3 give 3 - 5 =
                // -2, putting obj ahead.
                return score.getScore(obj2) - score.getScore(obj);
            default:
                // compare by each selector in turn until one differs
                UnaryFunction[] selectors = (UnaryFunction[])obj3;
                int length = selectors.length;
                int i2 = 0;
                for (int i3 = 0; i3 < length; i3++) {
                    int result = Comparisons.compareValues((Comparable)selectors[i3].invoke(obj), (Comparable)selectors[i3].invoke(obj2));
                    if (result != 0) {
                        return result;
                    }
                }
                // When every selector ties, or the array is empty, i2 is still 0, so the two
                // objects compare equal.
                return i2;
        }
    }
}
