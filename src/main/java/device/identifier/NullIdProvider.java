/*
 * Provider that returns null for any key and arg, inside the shared LockHolder lock.
 */
package device.identifier;

final class NullIdProvider extends ValueProviders.Provider {

    @Override
    public final Object provide(String key, Object arg) {
        synchronized (LockHolder.lock()) {
            return null;
        }
    }

    public NullIdProvider() {
    }
}
