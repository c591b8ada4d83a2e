/*
 * Binds to a service named by an explicit package and class. The connection callback wraps the
 * binder in a ClassIdBinderProxy, which is then read for one id that goes to a
 * DeviceIdFetcher.ResultCallback. The proxy is both stored in serviceProxy and passed through
 * proxyQueue to the fetchId call, which blocks until it arrives.
 */
package device.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class ClassNameIdClient {

    /**
     * Holds the last proxy delivered by onServiceConnected; fetchId reads from the queue, not from
     * this field.
     */
    public ClassIdBinderProxy serviceProxy;

    public final LinkedBlockingQueue<ClassIdBinderProxy> proxyQueue = new LinkedBlockingQueue<>(1024);

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            ClassIdBinderProxy proxy = new ClassIdBinderProxy(binder);
            serviceProxy = proxy;
            // Unlike put, offer drops the proxy instead of blocking when the queue is full.
            proxyQueue.offer(proxy);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            
        }
    };

    public final Context context;

    public ClassNameIdClient(Context context) {
        this.context = context;
    }

    public final void fetchId(DeviceIdFetcher.ResultCallback resultCallback) {
        Intent intent = new Intent();
        intent.setClassName((String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}), (String) StringDecryptor.decrypt(0x1000001, 0, 0, "", new byte[]{}));
        Context context = this.context;
        // Flag 1 is BIND_AUTO_CREATE; if binding is refused, fetchId returns without calling the
        // callback.
        if (context.bindService(intent, this.connection, 1)) {
            try {
                // blocks until the service connection delivers its proxy
                ClassIdBinderProxy proxy = this.proxyQueue.take();
                if (proxy != null) {
                    String readId = proxy.readId();
                    if (resultCallback != null) {
                        resultCallback.onResult(readId);
                    }
                }
            } catch (Throwable th) {
                
            }
            // Reached after success and after any caught Throwable, so the connection is released
            // in both cases.
            context.unbindService(this.connection);
        }
    }
}
