/*
 * An empty abstract class that defines no state or methods.
 */
package coil3.intercept;

public abstract class QaWave_2{


}
