/*
 * Holds one integer constant, ZERO, equal to 0.
 */
package wav;

public abstract class WavConstants {
    public static final int ZERO = 0;
}
