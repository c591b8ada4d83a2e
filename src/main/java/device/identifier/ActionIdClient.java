/*
 * Binds to a vendor service, waits for its binder, reads one id through ActionIdBinderProxy and
 * hands it to a DeviceIdFetcher.ResultCallback. The ServiceConnection pushes the binder into
 * binderQueue, and fetchId blocks on that queue until the binder arrives. Because
 * onServiceConnected is delivered on the main thread, fetchId has to be called from another thread
 * or it would wait forever.
 */
package device.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class ActionIdClient {

    /**
     * Hand-off point between the connection callback and fetchId; put would block only once 1024
     * binders were waiting.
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

    public ActionIdClient(Context context) {
        this.context = context;
    }

    public final void fetchId(DeviceIdFetcher.ResultCallback resultCallback) {
        Context context = this.context;
        // On API level 28, and on 33 or higher, nothing is bound and the callback is never called.
        if (Build.VERSION.SDK_INT == 28) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return;
        }
        try {
            // The lookup's result and any NameNotFoundException are ignored, so a missing package
            // does not stop the bind attempt.
            context.getPackageManager().getPackageInfo((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), 0);
        } catch (Exception e) {
            
        }
        Intent intent = new Intent((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        intent.setPackage((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        // Flag 1 is BIND_AUTO_CREATE; when bindService returns false nothing is queued and the
        // callback is not called.
        if (context.bindService(intent, this.connection, 1)) {
            try {
                // blocks until the service connection delivers its binder
                IBinder binder = this.binderQueue.take();
                ActionIdBinderProxy proxy = new ActionIdBinderProxy(binder);
                String readId = proxy.readId();
                if (resultCallback != null) {
                    resultCallback.onResult(readId);
                }
            } catch (Exception e) {
                
            } finally {
                // Runs after success and after a swallowed exception alike, so the connection is
                // released either way.
                context.unbindService(this.connection);
            }
        }
    }
}
