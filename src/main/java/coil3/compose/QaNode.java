/*
 * An empty interface that QaTrack in this package implements.
 */
package coil3.compose;

public interface QaNode{


}
