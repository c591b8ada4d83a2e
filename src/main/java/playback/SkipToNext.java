/*
 * Stateless Qa19_2 command shared through its static instance; equals checks only the type, and
 * hashCode returns one constant for every object.
 */
package playback;

import kotlin.reflect.Qa19_2;

public final class SkipToNext extends Qa19_2 {
    public static final SkipToNext instance;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof SkipToNext;
        }
    }

    @Override
    public final int hashCode() {
        return 693941183;
    }


    @Override
    public final String toString() {
        return "SkipToNext";
    }

    static {
        SkipToNext command = new SkipToNext();
        instance = command;
    }
}
