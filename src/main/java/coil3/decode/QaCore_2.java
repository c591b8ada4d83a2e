/*
 * An empty abstract class in the decode package that declares nothing.
 */
package coil3.decode;

public abstract class QaCore_2{


}
