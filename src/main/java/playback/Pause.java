/*
 * Data-free Qa19_2 command used through its static instance; equality is by type alone, so every
 * Pause is equal and shares one fixed hash.
 */
package playback;

import kotlin.reflect.Qa19_2;

public final class Pause extends Qa19_2 {
    public static final Pause instance;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof Pause;
        }
    }

    @Override
    public final int hashCode() {
        return 274183524;
    }


    @Override
    public final String toString() {
        return "Pause";
    }

    static {
        Pause command = new Pause();
        instance = command;
    }
}
