/*
 * Marker interface with an empty body and no constants.
 */
package port;

public interface PortMarker {
}
