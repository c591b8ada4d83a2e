/*
 * Pairs one failure or success listener with an executor. When dispatched, it checks the
 * PendingTask's state to decide whether that listener should run. The constructor used fixes mode:
 * mode 0 posts a ListenerRunnable for a task that did not succeed, and mode 1 posts one only for a
 * task that finished without an exception. The task's state is read under the task's own lock, and
 * the runnable is handed to the executor after that lock is released.
 */
package tasks;

import task.OnFailureListener;
import task.OnSuccessListener;
import task.Task;
import task.TaskCallback;

import runnable.ListenerRunnable;

import com.blankj.utilcode.util.Qa24_2;

import java.util.concurrent.Executor;

public final class Dispatcher implements TaskCallback {
    public final int mode;
    public final Object lock;
    public final Object target;
    public final Executor executor;

    /**
     * Failure-listener form, mode 0.
     */
    public Dispatcher(Qa24_2 executor, OnFailureListener waves) {
        mode = 0;
        lock = new Object();
        this.target = waves;
        this.executor = executor;
    }

    /**
     * Success-listener form, mode 1.
     */
    public Dispatcher(Qa24_2 executor, OnSuccessListener tracks) {
        mode = 1;
        lock = new Object();
        this.target = tracks;
        this.executor = executor;
    }

    public final void dispatch(Task task) {
        switch (mode) {
            case 0:
                // The cast is unconditional, so every Task passed here must be a PendingTask.
                PendingTask pendingTask = (PendingTask) task;
                boolean bl = false;
                synchronized (pendingTask.lock) {
                    // Success means done with no stored exception. A task that is not yet done
                    // therefore counts as unsuccessful here.
                    if (pendingTask.done && pendingTask.exception == null) {
                        bl = true;
                    }
                }
                // failure listeners only run when the task did not succeed
                if (bl) {
                    return;
                }
                Executor executor = this.executor;
                // Differs from the success branch only in the third argument, 3 here and 4 there.
                ListenerRunnable runnable = new ListenerRunnable(this, task, 3, 0);
                executor.execute(runnable);
                return;
            default:
                PendingTask pendingTask2 = (PendingTask) task;
                boolean bl2 = false;
                synchronized (pendingTask2.lock) {
                    if (pendingTask2.done && pendingTask2.exception == null) {
                        bl2 = true;
                    }
                }
                // success listeners only run when the task succeeded
                if (!bl2) {
                    return;
                }
                Executor executor2 = this.executor;
                ListenerRunnable runnable2 = new ListenerRunnable(this, task, 4, 0);
                executor2.execute(runnable2);
                return;
        }
    }
}
