package format;

/** Small text and number helpers. */
public final class LogFormat {
    private LogFormat() {
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /** A null string is appended as the text "null". */
    public static StringBuilder concat2Strings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** Maps i relative to j, e.g. (5 - 2) * 2 + 1 = 7. */
    public static float scaleOffset(float i, float j, float scale, float offset) {
        return (i - j) * scale + offset;
    }
}
