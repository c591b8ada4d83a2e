/*
 * An abstract class in the request package with no members.
 */
package coil3.request;

public abstract class QaNode{


}
