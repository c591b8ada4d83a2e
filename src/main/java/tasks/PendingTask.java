/*
 * Task whose completion flag, result and exception are public fields guarded by one lock.
 * Listeners added through enqueueWave or enqueueTrack are wrapped in Dispatchers on the shared
 * TaskExecutors executor. If the task is already done they are dispatched at once; otherwise they
 * are queued until notifyWaves dispatches each one and discards the list. To complete the task,
 * set those fields under the lock and then call notifyWaves exactly once.
 */
package tasks;

import task.OnFailureListener;
import task.OnSuccessListener;
import task.Task;
import task.TaskCallback;
import task.TaskExecutors;

import com.blankj.utilcode.util.Qa24_2;

import java.util.ArrayList;

public final class PendingTask extends Task {
    public boolean done;

    public Object result;

    public Exception exception;

    public final Object lock = new Object();

    public ArrayList listeners = new ArrayList();

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final Object getResult() {
        Object obj;
        synchronized (this.lock) {
            // A failed task throws when its result is read, with the stored exception wrapped in a
            // RuntimeException.
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            obj = this.result;
        }
        return obj;
    }

    @Override
    public final PendingTask enqueueWave(OnFailureListener waves) {
        Qa24_2 executor = TaskExecutors.shared.executor;
        Dispatcher dispatcher = new Dispatcher(executor, waves);
        addOrRunWave(dispatcher);
        return this;
    }

    @Override
    public final PendingTask enqueueTrack(OnSuccessListener tracks) {
        Qa24_2 executor = TaskExecutors.shared.executor;
        Dispatcher dispatcher = new Dispatcher(executor, tracks);
        addOrRunWave(dispatcher);
        return this;
    }

    /**
     * The done check and the add happen in one lock hold, so each listener is either queued or
     * dispatched directly, never both. A direct dispatch runs after the lock is released.
     */
    public final void addOrRunWave(Dispatcher listener) {
        boolean done;
        synchronized (this.lock) {
            synchronized (this.lock) {
                done = this.done;
            }
            if (!done) {
                this.listeners.add(listener);
            }
        }
        if (done) {
            listener.dispatch(this);
        }
    }

    public final void notifyWaves() {
        synchronized (this.lock) {
            // Runs while holding the lock; Java monitors are reentrant, so each dispatch can take
            // the same lock again to read the state.
            for (TaskCallback callback : (ArrayList<TaskCallback>) this.listeners) {
                try {
                    ((Dispatcher) callback).dispatch(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            // From here on listeners is null. done must already be true, or a later addOrRunWave
            // would try to add to null, and a second notifyWaves call would fail the same way.
            this.listeners = null;
        }
    }
}
