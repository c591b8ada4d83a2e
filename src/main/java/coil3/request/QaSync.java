/*
 * An interface whose only method, complete, does nothing by default.
 */
package coil3.request;

public interface QaSync{

    public default void complete() {}
}
