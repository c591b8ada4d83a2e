/*
 * Empty abstract class, distinct from common.Sync despite the same simple name.
 */
package marker;

public abstract class Sync {

}
