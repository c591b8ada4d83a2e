/*
 * Wraps a stop, pause or resume call on a RemotePlayer, with one int argument, in a Runnable. The
 * kind picks the call: 0 stops, 1 pauses and any other value resumes.
 */
package com.oplus.tblplayer.remote;

public final class PlaybackControlTask implements Runnable {
    public final int kind;
    /**
     * Passed unchanged to whichever playback method the kind selects.
     */
    public final int value;
    public final RemotePlayer player;

    public PlaybackControlTask(RemotePlayer remotePlayer, int value, int kind) {
        this.kind = kind;
        this.player = remotePlayer;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RemotePlayer.stopPlayback(this.player, this.value);
                return;
            case 1:
                RemotePlayer.pausePlayback(this.player, this.value);
                return;
            default:
                RemotePlayer.resumePlayback(this.player, this.value);
                return;
        }
    }
}
