/*
 * An empty abstract class that carries no fields or methods.
 */
package coil3.network;

public abstract class QaNode{


}
