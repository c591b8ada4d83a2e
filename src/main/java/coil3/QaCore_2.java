/*
 * An empty abstract class with no members or behaviour of its own.
 */
package coil3;

public abstract class QaCore_2{


}
