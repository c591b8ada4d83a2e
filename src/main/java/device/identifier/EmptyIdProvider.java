/*
 * Provider that returns an empty string for any key and arg, inside the shared LockHolder lock.
 */
package device.identifier;

final class EmptyIdProvider extends ValueProviders.Provider {

    @Override
    public final Object provide(String key, Object arg) {
        synchronized (LockHolder.lock()) {
            return "";
        }
    }

    public EmptyIdProvider() {
    }
}
