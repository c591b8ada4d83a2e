/*
 * An empty interface, implemented in this package by the abstract QaNode.
 */
package coil3.intercept;

public interface QaTrack{


}
