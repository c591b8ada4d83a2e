/*
 * Holds a fixed table of theme attribute resource ids that the file picker reads.
 */
package styles;

/** Theme attribute resource ids read by the file picker. */
public abstract class FilePickerStyleable {
    /**
     * Seventeen integer ids, each one greater than the one before, in ascending order.
     */
    public static final int[] styleIds = {
        2130969322,
        2130969323,
        2130969324,
        2130969325,
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969336,
        2130969337,
        2130969338
    };
}
