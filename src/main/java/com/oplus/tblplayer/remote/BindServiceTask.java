/*
 * Packs one service-binding step for a player into a Runnable, so the step can be handed to
 * anything that accepts a Runnable; the kind given at construction picks the step when run
 * executes.
 */
package com.oplus.tblplayer.remote;

public final class BindServiceTask implements Runnable {
    /**
     * 0 binds, 1 rebinds and 2 handles the bind timeout on a RemotePlayer; any other value reports
     * a timeout error on a ServiceBoundPlayer.
     */
    public final int kind;
    /**
     * Cast to RemotePlayer for kinds 0 to 2 and to ServiceBoundPlayer otherwise, so its type must
     * match the kind or run throws ClassCastException.
     */
    public final Object target;

    public BindServiceTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RemotePlayer.bindService((RemotePlayer) this.target);
                return;
            case 1:
                RemotePlayer.rebindService((RemotePlayer) this.target);
                return;
            case 2:
                RemotePlayer.handleBindTimeout((RemotePlayer) this.target);
                return;
            default:
                ServiceBoundPlayer player = (ServiceBoundPlayer) this.target;
                int value = SurfaceBridge.Defaults.value;
                Logs.Logger.warn("TBLRemotePlayer",
                        "startBindService: Fail to bind remote service because time out.");
                player.notifyError(999997, "Waited for 5000ms, but service was never response.");
                return;
        }
    }
}
