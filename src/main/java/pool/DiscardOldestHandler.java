package pool;

import common.LogSettings;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardOldestHandler implements RejectedExecutionHandler {
    // Drops the oldest queued task and retries the rejected one while the executor is running.
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        String str = "rejectedExecution executor:" + executor.toString() +
                ", runnable:%s" + runnable.toString();
        int level = LogSettings.level;
        log.Logger.info("QaCore", str);
        // After shutdown, the rejected task is dropped and only logged.
        if (!executor.isShutdown()) {
            executor.getQueue().poll();
            // If this execute is rejected too, this handler runs again.
            executor.execute(runnable);
        }
    }
}
