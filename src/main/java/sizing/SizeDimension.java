/*
 * Marker type shared by the pixel and undefined size variants.
 */
package sizing;

public interface SizeDimension {
}
