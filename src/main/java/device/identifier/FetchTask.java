/*
 * Runnable given by DeviceIdFetcher.fetchId to a worker, so the blocking service-binding reads
 * happen away from the caller's thread. It checks the manufacturer again, and the system-property
 * tests, in a fixed order. The owner's callback goes to ComponentIdClient, ActionIdClient,
 * ProviderIdFetcher or ClassNameIdClient, and the first match wins. Some branches return without
 * reading, and any Throwable is swallowed; in those cases the callback only ever sees the null
 * already sent by fetchId.
 */
package device.identifier;

import android.content.Context;
import android.os.Build;

class FetchTask implements Runnable {

    /**
     * Used only for its callback and as the argument to getManufacturer.
     */
    public final DeviceIdFetcher owner;
    public final Context context;

    public FetchTask(DeviceIdFetcher fetcher, Context context) {
        this.owner = fetcher;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())) {

                new ComponentIdClient(this.context).fetchId(this.owner.callback);
            } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())) {
                new ActionIdClient(this.context).fetchId(this.owner.callback);
            }  else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())) {
                new ProviderIdFetcher(this.context).fetchId(this.owner.callback);
            }  else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())) {
                // A second manufacturer string that also uses ProviderIdFetcher.
                new ProviderIdFetcher(this.context).fetchId(this.owner.callback);
            }  else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())
                    ||
                    ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                            .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())
                    ||
                    DeviceIdFetcher.isTargetOrigin()
                    ||
                    ((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                            .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())) {
                // These matches end the task without a read, so the callback is not called again.
                return;
            } else if (DeviceIdFetcher.isOtherOrigin()) {
                return;
            } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(Build.MANUFACTURER.toUpperCase())) {
                // Build.MANUFACTURER is used directly here; it gives the same upper-cased value as
                // getManufacturer.
                return;
            } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())) {
                new ClassNameIdClient(this.context).fetchId(this.owner.callback);
                return;
            } else if (((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}))
                    .equals(DeviceIdFetcher.getManufacturer(this.owner).toUpperCase())) {
                // A second manufacturer string that also uses ClassNameIdClient; if nothing
                // matched, the task ends without a read.
                new ClassNameIdClient(this.context).fetchId(this.owner.callback);
            }
        } catch (Throwable th) {

        }

    }
}
