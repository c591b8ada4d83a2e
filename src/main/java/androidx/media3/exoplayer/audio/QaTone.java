/*
 * Defers a notification that carries a string label and two long times. Mode 0 routes it to the
 * audio renderer EventDispatcher and mode 1 to the video renderer EventDispatcher. Any other mode
 * casts target to AudioEventRelay and calls onDecoderInitialized on its callback.
 */
package androidx.media3.exoplayer.audio;

import listener.AudioEventCallback;
import listener.AudioEventRelay;

import util.DeviceInfo;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class QaTone implements Runnable {
    public final String label;
    public final long offsetUs;
    public final long timeUs;
    public final int mode;
    public final Object target;

    public QaTone(Object target, String label, long timeUs, long offsetUs, int mode) {
        this.mode = mode;
        this.target = target;
        this.label = label;
        this.timeUs = timeUs;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        // Every branch passes the three stored values in the same order: label, timeUs, offsetUs.
        switch (mode) {
            case 0:
                AudioRendererEventListener.EventDispatcher.q_fx_11((AudioRendererEventListener.EventDispatcher) target, this.label, this.timeUs, this.offsetUs);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.q_fx_10((VideoRendererEventListener.EventDispatcher) target, this.label, this.timeUs, this.offsetUs);
                return;
            default:
                String label = this.label;
                long timeUs = this.timeUs;
                long offsetUs = this.offsetUs;
                AudioEventCallback callback = ((AudioEventRelay) target).callback;
                int sdkInt = DeviceInfo.sdkInt;
                callback.onDecoderInitialized(label, timeUs, offsetUs);
                return;
        }
    }
}
