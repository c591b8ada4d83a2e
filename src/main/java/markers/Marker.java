/*
 * Empty marker interface that declares no methods for implementers.
 */
package markers;

public interface Marker {
}
