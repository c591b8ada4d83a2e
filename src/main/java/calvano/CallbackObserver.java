/*
 * Observes one content uri and, on its first matching change, queries that uri, passes the cursor
 * and the stored extras to the callback, then unregisters itself. All instances share one static
 * HandlerThread, started lazily under a static lock, so change notifications are delivered on that
 * thread rather than the caller's. The one-argument onChange forwards to the two-argument form
 * with the stored uri, or unregisters at once when there is no uri.
 */
package calvano;

import util.MathUtils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.oplus.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public final class CallbackObserver extends ContentObserver {
    public static final Object lock = new Object();
    public static HandlerThread handlerThread;
    public static Handler handler;
    public final Context context;
    public final Map extras;
    public final Callback callback;
    public final Uri uri;

    public CallbackObserver(Context context, HashMap extras, com.oplus.instant.router.callback.QaCore_2 callback, Uri uri) {
        super(createHandler());
        this.context = context;
        this.extras = extras;
        this.callback = callback;
        this.uri = uri;
    }

    // Starts the shared callback thread when needed and returns its handler.
    private static Handler createHandler() {
        // The lock keeps concurrent constructors from starting two threads, and a thread that has
        // died is replaced, not reused.
        synchronized (lock) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread("instant_callback");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                // getLooper can return null if the thread quit before its looper was ready; the
                // fallback Handler then binds to the calling thread's looper.
                handler = looper != null ? new Handler(looper) : new Handler();
            }
            return handler;
        }
    }

    @Override
    public final void onChange(boolean z) {
        Uri uri = this.uri;
        if (uri != null) {
            onChange(z, uri);
        } else {
            Context context = this.context;
            if (context != null) {
                context.getContentResolver().unregisterContentObserver(this);
            }
        }
    }

    @Override
    public final void onChange(boolean z, Uri uri) {
        Uri uri2 = this.uri;
        // Changes on any other uri are ignored, and the observer stays registered.
        if (uri2 == null || !uri2.equals(uri)) {
            return;
        }
        Context context = this.context;
        if (context != null) {
            Callback callback = this.callback;
            if (callback != null) {
                Cursor cursor;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Throwable e) {
                    MathUtils.logError("RequestUtil", e);
                    // A failed query is logged and the callback still runs, with a null cursor.
                    cursor = null;
                }
                Map map = this.extras;
                callback.onResponse(map, cursor);
            }
            // This runs even when the callback is null, so each observer fires at most once; with
            // a null context it is never unregistered.
            context.getContentResolver().unregisterContentObserver(this);
        }
    }
}
