/*
 * An empty abstract class that coil3.QaNode returns as its defaults.
 */
package coil3.request;

public abstract class QaCore_2{


}
