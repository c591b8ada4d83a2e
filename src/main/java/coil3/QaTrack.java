/*
 * An empty marker interface with no methods to implement.
 */
package coil3;

public interface QaTrack{


}
