/*
 * An empty abstract class with no declared members at all.
 */
package coil3.intercept;

public abstract class QaCore_2{


}
