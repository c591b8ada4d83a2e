/*
 * An empty abstract class with no supertype beyond Object.
 */
package coil3.compose;

public abstract class QaWave_2{


}
