/*
 * Holds one zero constant, and its static initializer also touches EmptyList and two
 * coil3.util.QaTrack getters.
 */
package coil3.request;

public abstract class QaTrack{

    public static final int q_fx_10;

//初始化

    static {

        q_fx_10=0;
        kotlin.collections.EmptyList list=kotlin.collections.EmptyList.INSTANCE;
        coil3.util.QaTrack.getDEFAULT_BITMAP_CONFIG();
        coil3.util.QaTrack.getNULL_COLOR_SPACE();
    }
}
