/*
 * An empty abstract class declaring no fields, methods or supertypes.
 */
package coil3;

public abstract class QaSync{


}
