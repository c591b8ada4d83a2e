/*
 * An empty abstract class that adds no state or behaviour.
 */
package coil3;

public abstract class QaWave_2{


}
