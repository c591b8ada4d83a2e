/*
 * Returns a fresh random UUID string on every call, with nothing cached; key and arg are ignored.
 */
package device.identifier;

import java.util.UUID;

final class UuidIdProvider extends ValueProviders.Provider {

    @Override
    public final Object provide(String key, Object arg) {
        return UUID.randomUUID().toString();
    }

    public UuidIdProvider() {
    }
}
