/*
 * An abstract class with no fields, methods or interfaces.
 */
package coil3.decode;

public abstract class QaTrack{


}
