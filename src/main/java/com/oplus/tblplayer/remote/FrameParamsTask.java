/*
 * Captures one set of video frame parameters, namely width, height, rotation and a float ratio, in
 * a Runnable that either posts them or sets them on a RemotePlayer, depending on kind.
 */
package com.oplus.tblplayer.remote;

public final class FrameParamsTask implements Runnable {
    /**
     * 0 calls postFrameParams and any other value calls setFrameParams; both receive the four
     * captured values unchanged.
     */
    public final int kind;
    public final RemotePlayer listener;
    public final int width;
    public final int height;
    public final int rotation;
    public final float ratio;

    public FrameParamsTask(RemotePlayer listener, int width, int height, int rotation, float ratio, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.ratio = ratio;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RemotePlayer.postFrameParams(this.listener, this.width, this.height, this.rotation, this.ratio);
                return;
            default:
                RemotePlayer.setFrameParams(this.listener, this.width, this.height, this.rotation, this.ratio);
                return;
        }
    }
}
