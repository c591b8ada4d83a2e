/*
 * Supplies a value on demand through a single untyped getter.
 */
package track;

public interface ValueProvider {

    Object get();
}
