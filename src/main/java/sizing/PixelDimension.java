/*
 * Represents a size given as an exact pixel count, compared, hashed and printed by that count.
 */
package sizing;

import textutil.LogFormat;

public final class PixelDimension implements SizeDimension {
    public final int px;

    public PixelDimension(int i) {
        this.px = i;
    }

    public final int getPx() {
        return this.px;
    }

    /**
     * Two PixelDimension objects are equal exactly when their px counts match. For example, new
     * PixelDimension(8) equals another new PixelDimension(8).
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof PixelDimension) && this.px == ((PixelDimension) obj).px;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints as "Pixels(px=8)" for a px of 8.
        return LogFormat.appendIntChar(new StringBuilder("Pixels(px="), this.px, ')');
    }
}
