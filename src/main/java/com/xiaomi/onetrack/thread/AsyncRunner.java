/*
 * Runs tasks on a single background HandlerThread that is created lazily and shared by all callers
 * of the static post methods.
 */
package com.xiaomi.onetrack.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.runtime.strings.StringDecoder;

public class AsyncRunner {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private static Handler handler;
    private static String threadName = StringDecoder.decode(new byte[]{}, "");

    /**
     * The first caller starts the thread. Later calls reuse the same Handler, and the lock keeps
     * concurrent first calls from starting two threads.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (AsyncRunner.class) {
                if (handler == null) {
                    HandlerThread t = new HandlerThread(threadName);
                    t.start();
                    handler = new Handler(t.getLooper());
                }
            }
        }
    }

    /**
     * Unlike postDelayed, this lets an error from setup or posting propagate to the caller.
     */
    public static void post(Runnable r) {
        ensureHandler();
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        try {
            ensureHandler();
            handler.postDelayed(r, delayMillis);
        } catch (Throwable ex) {
            Logger2.error(logTag, ex.getMessage());
        }
    }
}
