/*
 * Contract for a stall check: the event callbacks default to doing nothing, setBaseTime restarts
 * the measurement window, and detect returns a result or null.
 */
package LandeVik;

public interface StuckDetector {

    default void setFrameRate(float frameRate) {
        
    }

    default void onFrameRendered(long timeMs) {

    }

    default void onInputReceived(long timeMs, int count, boolean eos) {

    }

    default void onOutputReceived(long timeMs, int count, boolean eos) {

    }

    default void onBeat(long startMs, long endMs) {

    }

    void setBaseTime(long baseTimeMs);

    VideoStuckResult detect(long nowMs);
}
