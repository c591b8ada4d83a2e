/*
 * Runnable template: run calls the subclass's doWork and logs any Exception instead of letting it
 * end the thread, while Errors still propagate.
 */
package pool;

import common.LogSettings;

public abstract class SafeRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            String str = "SafeRunnable catch exception:" + e.getMessage()
                + ", runnable:%s" + toString();
            int level = LogSettings.level;
            log.Logger.error("QaTrack", str);
        }
    }

    public abstract void doWork();
}
