/*
 * Wraps an audio EventDispatcher and a DecoderCounters object in a Runnable so a counters
 * notification can run later. run passes both to one of two static EventDispatcher methods chosen
 * by mode.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.DecoderCounters;

public final class QaTrack implements Runnable {
    public final DecoderCounters decoderCounters;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int mode;

    public QaTrack(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int mode) {
        this.mode = mode;
        this.dispatcher = eventDispatcher;
        this.decoderCounters = decoderCounters;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DecoderCounters decoderCounters = this.decoderCounters;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Only mode 0 selects q_fx_12; any other value, for example 1, selects q_fx_16.
        switch (mode) {
            case 0:
                AudioRendererEventListener.EventDispatcher.q_fx_12(eventDispatcher, decoderCounters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.q_fx_16(eventDispatcher, decoderCounters);
                return;
        }
    }
}
