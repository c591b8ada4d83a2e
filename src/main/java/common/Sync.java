/*
 * Holds one shared Tone built with mode 0, which makes its value an event map.
 */
package common;

public abstract class Sync {
    public static final Tone tone = new Tone();
}
