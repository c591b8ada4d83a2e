/*
 * Supplies one shared Handler bound to the main thread's Looper.
 */
package runnables;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
