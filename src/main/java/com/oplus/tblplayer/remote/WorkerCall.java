/*
 * Wraps one of two Worker loads in a Callable so it can be submitted wherever a Callable is
 * accepted. Kind 0 returns loadSession's result; any other kind returns loadState's.
 */
package com.oplus.tblplayer.remote;

import java.util.concurrent.Callable;

public final class WorkerCall implements Callable {
    public final int kind;
    public final Worker worker;

    public WorkerCall(Worker worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return Worker.loadSession(this.worker);
            default:
                return Worker.loadState(this.worker);
        }
    }
}
