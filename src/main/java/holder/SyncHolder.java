/*
 * Holds a single shared SyncHandle, built with argument 0.
 */
package holder;

public abstract class SyncHolder {
    public static final SyncHandle sync = new SyncHandle(0);
}
