/*
 * Binds to a service through an Intent that carries both an action and an explicit ComponentName.
 * It takes the binder that the connection callback queues and reads one id through IdBinderProxy
 * for a DeviceIdFetcher.ResultCallback. Unlike ActionIdClient it applies no API-level check.
 * fetchId blocks until the binder arrives, so FetchTask calls it off the main thread.
 */
package device.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class ComponentIdClient {

    /**
     * Carries the binder from onServiceConnected to the waiting fetchId; put blocks only if 1024
     * binders are already queued.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1024);

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (Exception e) {
                
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            
        }
    };

    public final Context context;

    public ComponentIdClient(Context context) {
        this.context = context;
    }

    public final void fetchId(DeviceIdFetcher.ResultCallback resultCallback) {
        Context context = this.context;
        try {
            // The package lookup is only attempted; its result and any failure are ignored before
            // binding.
            context.getPackageManager().getPackageInfo((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), 0);
        } catch (Exception e) {
            
        }
        Intent intent = new Intent();
        intent.setAction((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        intent.setComponent(new ComponentName((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), (String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{})));
        // Flag 1 is BIND_AUTO_CREATE; a false return skips the wait, and the callback is never
        // called.
        if (context.bindService(intent, this.connection, 1)) {
            try {
                // blocks until the service connection delivers its binder
                IBinder binder = this.binderQueue.take();
                IdBinderProxy idBinderProxy = new IdBinderProxy(binder);
                String readId = idBinderProxy.readId();
                if (resultCallback != null) {
                    resultCallback.onResult(readId);
                }
            } catch (Exception e) {
                
            } finally {
                // The finally block unbinds even when readId throws, after the callback has run on
                // success.
                context.unbindService(this.connection);
            }
        }
    }
}
