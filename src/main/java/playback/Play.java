/*
 * Qa19_2 command with no fields, reached through its static instance; any two Play objects compare
 * equal and return the same constant hash.
 */
package playback;

import kotlin.reflect.Qa19_2;

public final class Play extends Qa19_2 {
    public static final Play instance;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof Play;
        }
    }

    @Override
    public final int hashCode() {
        return -1653713402;
    }


    @Override
    public final String toString() {
        return "Play";
    }

    static {
        Play command = new Play();
        instance = command;
    }
}
