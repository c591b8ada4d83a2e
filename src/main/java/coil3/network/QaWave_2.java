/*
 * An empty abstract class that gives subclasses nothing.
 */
package coil3.network;

public abstract class QaWave_2{


}
