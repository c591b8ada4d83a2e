/*
 * A Predicate that hands one stored value and the tested object to a static matcher chosen by
 * kind. The stored value's type must fit the chosen branch.
 */
package androidx.window.embedding;

public final class QaWave_2
    implements java.util.function.Predicate{

    public final java.lang.Object q_fx_11;
    /**
     * Kind 0 expects a Set and an Activity, kind 1 a Set and an Intent, and any other kind a
     * String and an Mp4FieldKey.
     */
    public final int q_fx_10;

    public QaWave_2(java.lang.Object value, int kind) {

        this.q_fx_10=kind;
        this.q_fx_11=value;
    }

    @java.lang.Override
    public final boolean test(java.lang.Object core) {

        // the kind chooses which matcher is applied to the stored value
        switch (q_fx_10) {
            case 0:
                return androidx.window.embedding.EmbeddingAdapter.q_fx_10((java.util.Set)q_fx_11, (android.app.Activity)core);
            case 1:
                return androidx.window.embedding.EmbeddingAdapter.q_fx_14((java.util.Set)q_fx_11, (android.content.Intent)core);
            default:
                return org.jaudiotagger.tag.mp4.Mp4FieldKey.q_fx_10((java.lang.String)q_fx_11, (org.jaudiotagger.tag.mp4.Mp4FieldKey)core);
        }
    }
}
