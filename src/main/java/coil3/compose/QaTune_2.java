/*
 * Another abstract QaGain implementation that declares nothing of its own.
 */
package coil3.compose;

public abstract class QaTune_2
    implements coil3.compose.QaGain{


}
