/*
 * ThreadFactory that hands creation of every thread to DelayExecutor.Companion.createThread.
 */
package com.heytap.nearx.tangramconfig.delay.internal;

import java.util.concurrent.ThreadFactory;

public final class ConfigThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable s) {
        return DelayExecutor.Companion.createThread(s);
    }
}
