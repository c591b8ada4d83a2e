/*
 * Abstract player that is also a ServiceConnection and a binder DeathRecipient, so one object gets
 * both service connection callbacks and binder-death notices.
 */
package com.oplus.tblplayer.remote;

import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class ServiceBoundPlayer extends RemotePlayerBase implements ServiceConnection, IBinder.DeathRecipient {
    public abstract void notifyError(int code, String message);

    public abstract void release();
}
