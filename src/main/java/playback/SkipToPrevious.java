/*
 * Stateless Qa19_2 command used via its static instance; every SkipToPrevious equals every other,
 * and all return the same fixed hash code.
 */
package playback;

import kotlin.reflect.Qa19_2;

public final class SkipToPrevious extends Qa19_2 {
    public static final SkipToPrevious instance;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof SkipToPrevious;
        }
    }

    @Override
    public final int hashCode() {
        return 1604558275;
    }


    @Override
    public final String toString() {
        return "SkipToPrevious";
    }

    static {
        SkipToPrevious command = new SkipToPrevious();
        instance = command;
    }
}
