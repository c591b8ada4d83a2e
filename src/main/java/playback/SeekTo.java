/*
 * Qa19_2 command carrying a target playback position in milliseconds, with value semantics: two
 * SeekTo objects are equal exactly when their positions match.
 */
package playback;

import kotlin.reflect.Qa19_2;

public final class SeekTo extends Qa19_2 {
    /**
     * No range check is made, so negative or past-end positions are stored as given.
     */
    public final long positionMs;

    public final long getPositionMs() {
        return this.positionMs;
    }

    public SeekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SeekTo)) {
            return false;
        } else {
            if (this.positionMs != ((SeekTo) other).positionMs) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the position alone, keeping hashCode consistent with equals.
        return Long.hashCode(this.positionMs);
    }


    @Override
    public final String toString() {
        // Produces, for example, SeekTo(positionMs=1500).
        StringBuilder builder = new StringBuilder("SeekTo(");
        builder.append("positionMs=").append(this.positionMs).append(')');
        return builder.toString();
    }
}
