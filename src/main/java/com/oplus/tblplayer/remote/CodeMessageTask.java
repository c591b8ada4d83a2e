/*
 * Defers a callback that carries an int code and a message body. Kind 0 hands a track list to
 * RemotePlayer.onTracks; any other kind reports an error string on the player and then releases
 * it.
 */
package com.oplus.tblplayer.remote;

import java.util.List;

public final class CodeMessageTask implements Runnable {
    public final int mKind;
    public final int mCode;
    public final Object mListener;
    /**
     * A List for kind 0 and a String otherwise; a mismatch makes the cast in run throw.
     */
    public final Object mMsgBody;

    public CodeMessageTask(Object listener, int code, Object msgBody, int kind) {
        this.mKind = kind;
        this.mListener = listener;
        this.mCode = code;
        this.mMsgBody = msgBody;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mKind) {
            case 0:
                RemotePlayer.onTracks((RemotePlayer) this.mListener, this.mCode, (List) this.mMsgBody);
                return;
            default:
                ServiceBoundPlayer player = (ServiceBoundPlayer) this.mListener;
                player.notifyOnError(2, this.mCode, (String) this.mMsgBody);
                // Runs after the error is reported, so listeners hear the error before release.
                player.release();
                return;
        }
    }
}
