/*
 * An empty interface that coil3.QaNode exposes as its nullable disk cache.
 */
package coil3.disk;

public interface QaCore_2{


}
