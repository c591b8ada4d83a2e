/*
 * Holds one shared Scheduler whose messages Tone.flushEvents removes under its lock.
 */
package common;

public abstract class Wave {
    public static final Scheduler track = new Scheduler();
}
