/*
 * A Predicate that tests an android.util.Pair against a stored EmbeddingAdapter and Set by calling
 * one of two static matchers on EmbeddingAdapter.
 */
package androidx.window.embedding;

public final class QaCore_2
    implements java.util.function.Predicate{

    public final androidx.window.embedding.EmbeddingAdapter q_fx_11;
    public final java.util.Set q_fx_12;
    /**
     * Zero selects the q_fx_12 matcher, and any other value selects q_fx_13.
     */
    public final int q_fx_10;

    public QaCore_2(androidx.window.embedding.EmbeddingAdapter value, java.util.Set target, int kind) {

        this.q_fx_10=kind;
        this.q_fx_11=value;
        this.q_fx_12=target;
    }

    @java.lang.Override
    public final boolean test(java.lang.Object core) {

        // the kind chooses which pair matcher is applied
        switch (q_fx_10) {
            case 0:
                // Every tested object must be a Pair, or the cast throws ClassCastException.
                return androidx.window.embedding.EmbeddingAdapter.q_fx_12(q_fx_11, q_fx_12, (android.util.Pair)core);
            default:
                return androidx.window.embedding.EmbeddingAdapter.q_fx_13(q_fx_11, q_fx_12, (android.util.Pair)core);
        }
    }
}
