/*
 * An interface that only inherits close from AutoCloseable.
 */
package coil3.network;

public interface QaTone
    extends java.lang.AutoCloseable{


}
