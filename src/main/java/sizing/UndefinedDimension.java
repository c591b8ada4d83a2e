/*
 * Represents a size with no defined value, as a shared singleton.
 */
package sizing;

public final class UndefinedDimension implements SizeDimension {
    /**
     * Use this shared instance. Every UndefinedDimension compares equal to any other, so identity
     * is not required.
     */
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UndefinedDimension)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A fixed hash, since all instances are equal.
        return -2093724603;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Undefined";
    }
}
