/*
 * An abstract class in the network package with no members.
 */
package coil3.network;

public abstract class QaCore_2{


}
