/*
 * An interface that adds nothing to AutoCloseable, so implementers need only close.
 */
package coil3.decode;

public interface QaWave_2
    extends java.lang.AutoCloseable{


}
