/*
 * Holds one process-wide monitor object that callers synchronize on to share a single lock.
 */
package common;

public abstract class SharedLock {

    public static final Object LOCK = new Object();
}
