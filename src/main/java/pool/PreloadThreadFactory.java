/*
 * Creates named, non-daemon, normal-priority threads for a preload pool, numbering them from an
 * atomic counter and logging each creation.
 */
package pool;

import common.LogSettings;
import strings.StringUtil;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreloadThreadFactory implements ThreadFactory {
    public static final int INITIAL_ID;

    static {
        INITIAL_ID = 0;
    }

    public final ThreadGroup group;
    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public PreloadThreadFactory() {
        // Starts at 1, so the first thread is named "ThreadPool_preload, thread No.1";
        // getAndIncrement keeps names unique across concurrent calls.
        threadNumber = new AtomicInteger(1);

        SecurityManager securityManager = System.getSecurityManager();
        // Uses the security manager's group when one is installed, otherwise the group of the
        // thread calling the constructor.
        group = securityManager != null
            ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = "ThreadPool_preload, thread No.";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = namePrefix + threadNumber.getAndIncrement();
        int level = LogSettings.level;
        log.Logger
                .info("QaWave",
                        StringUtil.concat3Strings("Thread production, name is [", name,
                                "]"));
        Thread thread = new Thread(group, runnable, name, 0L);
        // A new thread inherits daemon status and priority from the thread that creates it, so
        // both are reset here.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }

        thread.setUncaughtExceptionHandler(new com.huawei.hms.audioeditor.common.utils.QaCore_2(1));

        return thread;
    }
}
