/*
 * An AutoCloseable abstract class that holds one int constant set to zero.
 */
package coil3.disk;

public abstract class QaTrack
    implements java.lang.AutoCloseable{

    public static final int q_fx_27=0;

    static {
        new kotlin.text.Regex("[a-z0-9_-]{1,120}");
    }
}
