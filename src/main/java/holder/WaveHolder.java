/*
 * Holds a single shared WaveHandle, created once when the class loads.
 */
package holder;

public abstract class WaveHolder {
    public static final WaveHandle wave = new WaveHandle();
}
